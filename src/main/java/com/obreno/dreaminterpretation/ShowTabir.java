/*
 * Displays one entry looked up by the integer "id" extra: its HTML content is rendered in the
 * asset font and its title becomes the action bar title. onCreate opens the database and caches
 * the entry's plain text in cont, which onCreateOptionsMenu later places in the share intent. The
 * favorite item's icon follows the stored flag, and selecting it flips that flag and swaps the
 * icon. Up navigation finishes the activity.
 */
package com.obreno.dreaminterpretation;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.ShareActionProvider;

public class ShowTabir extends SherlockActivity {
	TextView content; 
	SQLiteDB db;
	int id;
	String cont = "";
	private ShareActionProvider mShareActionProvider;
	// menu item id of the favorite toggle
	private static final int act_fav = 1;

    @Override
 	protected void onStop() {
    	super.onStop();
    	// SQLiteDB reopens the database on its next call.
    	db.close();
    }
    
 	@Override
 	protected void onPause() {
 		super.onPause();
 	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tair_view);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Typeface font = Typeface.createFromAsset(getAssets(), "fa.ttf");
		
		// A missing extra yields 0, which is then looked up like any other id.
		id = getIntent().getIntExtra("id", 0);
		
		db = new SQLiteDB(getApplicationContext());
		Cursor res = db.getByID(id);
		// Only the first row of the result is read.
		res.moveToNext();
		content = (TextView) findViewById(R.id.TV_tabirView);

		content.setTypeface(font);
		content.setText(Html.fromHtml(res.getString(res.getColumnIndex("content"))));
		// Keeps the text without markup for sharing, because the view holds styled text.
		cont = Html.fromHtml(res.getString(res.getColumnIndex("content"))).toString();
		getSupportActionBar().setTitle(res.getString(res.getColumnIndex("title")));
		res.close();	
		
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_tabir, menu);
		mShareActionProvider = (ShareActionProvider) menu.findItem(
				R.id.act_share).getActionProvider();

		Intent shareIntent = getDefaultShareIntent();
		if (shareIntent != null)
			mShareActionProvider.setShareIntent(shareIntent);

		MenuItem item = menu.add(Menu.NONE, act_fav, Menu.NONE, getText(R.string.fav).toString());
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		// Any stored value other than 1 shows the off icon.
		if(db.getFAV(id) == 1)
			item.setIcon(R.drawable.fav_on);
		else
			item.setIcon(R.drawable.fav_off);
		
		return super.onCreateOptionsMenu(menu);
	}

	private Intent getDefaultShareIntent() {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name).toString());
		intent.putExtra(Intent.EXTRA_TEXT, cont);
		return intent;
	}

	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();

		} else if (item.getItemId() == act_fav) {
			// Stored 1 becomes 0; any other value becomes 1.
			if(db.getFAV(id) == 1){
				db.setFavorit(id, 0);
				item.setIcon(R.drawable.fav_off);
			}
			else{
				db.setFavorit(id, 1);
				item.setIcon(R.drawable.fav_on);
			}
		}
		
		return super.onOptionsItemSelected(item);
	}
}
