/*
 * Holds one SQLite table of entries, filled from a bundled asset only when the database is first
 * created. The other methods look up titles by substring, fetch one entry by id, and read or write
 * its fav flag. Each opens the database through the helper as needed.
 */
package com.obreno.dreaminterpretation;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/**
 * The entries table, filled from assets/tabir.txt (id, title and HTML content, tab-separated)
 * when the database is created.
 */
public class SQLiteDB extends SQLiteOpenHelper {
	private final Context context;

	public SQLiteDB(Context context) {
		super(context, "tabir.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE tabir (id INTEGER PRIMARY KEY, title TEXT, content TEXT, fav INTEGER DEFAULT 0)");
		try (Scanner data = new Scanner(context.getAssets().open("tabir.txt"), "UTF-8")) {
			while (data.hasNextLine())
				db.execSQL("INSERT INTO tabir (id, title, content) VALUES (?, ?, ?)", data.nextLine().split("\t"));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * instr gives the 1-based position of the text in the title, or 0 when it is absent, so this
	 * is a case-sensitive substring match; the caller owns and must close the cursor.
	 */
	public Cursor Search(String text) {
		return getReadableDatabase().rawQuery("SELECT id, title FROM tabir WHERE instr(title, ?) > 0",
				new String[] { text });
	}

	public Cursor getByID(int id) {
		return getReadableDatabase().rawQuery("SELECT title, content FROM tabir WHERE id = ?",
				new String[] { String.valueOf(id) });
	}

	public int getFAV(int id) {
		Cursor c = getReadableDatabase().rawQuery("SELECT fav FROM tabir WHERE id = ?",
				new String[] { String.valueOf(id) });
		// Gives 0 when no row has this id.
		int fav = c.moveToNext() ? c.getInt(0) : 0;
		c.close();
		return fav;
	}

	public void setFavorit(int id, int value) {
		// The new value is stored as given, so any integer can be written.
		getWritableDatabase().execSQL("UPDATE tabir SET fav = ? WHERE id = ?", new Object[] { value, id });
	}
}
