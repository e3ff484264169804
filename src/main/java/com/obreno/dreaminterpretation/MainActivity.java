/*
 * Shows the main layout; on each button press it stores the search field's text in the static
 * Variable.Search_Value and swaps a fresh Search_fragment into the container.
 */
package com.obreno.dreaminterpretation;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * The launcher: the button searches the titles for the field's text and lists them below.
 */
public class MainActivity extends SherlockFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		final EditText search = (EditText) findViewById(R.id.ET_search);
		findViewById(R.id.BT_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The value is stored before the fragment is created and committed, so the new
				// fragment can read it.
				Variable.Search_Value = search.getText().toString();
				getSupportFragmentManager().beginTransaction().replace(R.id.container, new Search_fragment()).commit();
			}
		});
	}
}
