/*
 * Runs the app end to end under Robolectric. Each test starts from its own MainActivity and
 * searches through the real field and button. It opens an entry by clicking a result, then builds
 * ShowTabir from the intent that click started. Helpers fill the options menu directly and read
 * icon resource ids, so the asserts check lists, rendered text, sharing, saved favourites and the
 * links page.
 */
package com.obreno.dreaminterpretation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.widget.ShareActionProvider;
import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

	ListView search(String text) {
		((EditText) main.findViewById(R.id.ET_search)).setText(text);
		main.findViewById(R.id.BT_search).performClick();
		// commit() only queues the transaction, so the main looper is idled to let the fragment
		// and its list exist before lookup.
		ShadowLooper.idleMainLooper();
		return (ListView) main.findViewById(R.id.LV_alphabet);
	}

	ActivityController<ShowTabir> open(String text, int row) {
		search(text).performItemClick(null, row, row);
		// The click only records the intent and does not launch it, so the activity is built from
		// that intent and taken through its lifecycle.
		return Robolectric.buildActivity(ShowTabir.class, shadowOf(main).getNextStartedActivity()).setup();
	}

	static Menu menu(ShowTabir tabir) {
		// The menu is built directly and filled through the panel callback, so tests can read the
		// items ShowTabir adds.
		Menu menu = new MenuBuilder(tabir);
		tabir.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		return menu;
	}

	static int icon(MenuItem item) {
		// Icon states compare as the R.drawable ids they were loaded from.
		return shadowOf(item.getIcon()).getCreatedFromResId();
	}

	@Test
	public void searchListsMatchingTitlesAndTapOpensEntry() {
		ListView list = search("آب");
		assertEquals(2, list.getCount());
		assertEquals("آبشار", ((Map<?, ?>) list.getItemAtPosition(1)).get("title"));
		list.performItemClick(null, 1, 1);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(ShowTabir.class.getName(), started.getComponent().getClassName());
		assertEquals(2, started.getIntExtra("id", 0));
		assertEquals(0, search("زز").getCount());
	}

	@Test
	public void entryShowsRenderedContentAndTitleAndUpFinishes() {
		ShowTabir tabir = open("آب", 1).get();
		TextView content = (TextView) tabir.findViewById(R.id.TV_tabirView);
		assertEquals("آبشار در خواب نشانهٔ شادی و خبری خوش است.", content.getText().toString().trim());
		assertNotSame(Typeface.DEFAULT, content.getTypeface());
		assertEquals("آبشار", tabir.getSupportActionBar().getTitle());
		shadowOf(tabir).clickMenuItem(android.R.id.home);
		assertTrue(tabir.isFinishing());
	}

	@Test
	public void shareCarriesEntryText() throws Exception {
		ShowTabir tabir = open("ماه", 0).get();
		menu(tabir);
		// The default history file name selects the chooser model that holds the share intent,
		// reached through reflection.
		Object model = ReflectionHelpers.callStaticMethod(Class.forName("com.actionbarsherlock.widget.ActivityChooserModel"),
				"get", from(Context.class, tabir), from(String.class, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME));
		Intent share = ReflectionHelpers.callInstanceMethod(model, "getIntent");
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(tabir.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("دیدن ماه نشانهٔ بزرگی و نام نیک است.", share.getStringExtra(Intent.EXTRA_TEXT).trim());
	}

	@Test
	public void favouriteTogglesIsStoredAndWorksAfterRestart() {
		ActivityController<ShowTabir> controller = open("آتش", 0);
		MenuItem fav = menu(controller.get()).findItem(1);
		assertEquals(R.drawable.fav_off, icon(fav));
		controller.get().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, fav);
		assertEquals(R.drawable.fav_on, icon(fav));
		// A second activity for the same entry must show the saved state, so the toggle must have
		// reached the database.
		assertEquals(R.drawable.fav_on, icon(menu(open("آتش", 0).get()).findItem(1)));
		// After a restart, the first activity must still toggle the favourite back off.
		controller.pause().stop().restart().start().resume();
		controller.get().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, fav);
		assertEquals(R.drawable.fav_off, icon(fav));
		// Entry 3 is the one opened above, so the database must hold 0 again.
		assertEquals(0, new SQLiteDB(main).getFAV(3));
	}

	@Test
	public void linksPageShowsClickableLinks() {
		TextView www = (TextView) Robolectric.buildActivity(Jashnvare.class).setup().get().findViewById(R.id.www);
		URLSpan[] links = ((Spanned) www.getText()).getSpans(0, www.length(), URLSpan.class);
		// The text must give three URL spans, and the link movement method lets them respond to
		// taps.
		assertEquals(3, links.length);
		assertEquals("http://iranappfest.com/profile/184", links[2].getURL());
		assertTrue(www.getText().toString().contains("دیگر اپ ها"));
		assertTrue(www.getMovementMethod() instanceof LinkMovementMethod);
	}
}
