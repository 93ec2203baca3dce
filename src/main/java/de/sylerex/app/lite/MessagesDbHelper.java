/*
 * Opens the SQLite database file Rank.db at schema version 1, which holds a single messages table.
 * Any version change, up or down, drops the table and recreates it empty, so stored messages are
 * lost.
 */
package de.sylerex.app.lite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessagesDbHelper extends SQLiteOpenHelper
{
	public MessagesDbHelper(Context context)
	{
		super(context, "Rank.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// _id INTEGER PRIMARY KEY aliases SQLite's rowid, so ids are assigned automatically;
		// timestamps are kept as text.
		db.execSQL("CREATE TABLE messages (_id INTEGER PRIMARY KEY,sender TEXT,receiver TEXT,msg TEXT,timestamp TEXT )");
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		onUpgrade(db, oldVersion, newVersion);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS messages");
		onCreate(db);
	}
}
