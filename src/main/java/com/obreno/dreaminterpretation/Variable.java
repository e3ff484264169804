/*
 * Static fields shared across the app: position, database handle, search text.
 */
package com.obreno.dreaminterpretation;

public class Variable
{
	// ----------- Global Static Variable --------------

	public static int position = 0;
	public static SQLiteDB db;
	public static String Search_Value = "";
}
