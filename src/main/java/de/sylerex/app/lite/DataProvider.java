/*
 * Exposes the SQLite "messages" table, opened through MessagesDbHelper, as a content provider.
 * Only the contentUri path is matched (code 1), and each URI-taking method except getType throws
 * IllegalArgumentException for any other URI. delete, insert and update notify the content
 * resolver after writing, and query registers its cursor on the request URI, so loaders such as
 * ChatFragment's reload when messages change.
 */
package de.sylerex.app.lite;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class DataProvider extends ContentProvider {

	/**
	 * An unmatched URI makes match return NO_MATCH (-1), which falls through to the default
	 * branches.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);

	// My Content URI; this must be unique, so convention is to use
	// content://<package-name.provider>/<table_name>
	public static final Uri contentUri = Uri
			.parse("content://de.sylerex.app.lite.provider/messages");

	static {
		// Code 1 stands for the whole messages table
		uriMatcher.addURI("de.sylerex.app.lite.provider", "messages", 1);
	}

	/**
	 * Returns the same table for any URI, since only one path is registered.
	 */
	private String getTableName(Uri uri) {
		return "messages";
	}

	/**
	 * Created in onCreate. SQLiteOpenHelper opens the database lazily, on the first
	 * getWritableDatabase or getReadableDatabase call.
	 */
	private MessagesDbHelper dbHelper;


	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int r = 0; // returncode holen

		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();

		switch (uriMatcher.match(uri)) {
		case (1): // Tabellenname
			// A null selection deletes every row, and r is the number of rows removed.
			r = sqlDB.delete(getTableName(uri), selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			break;
		default: // bei anderem Code
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}

		return r;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri ret_val = null;

		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();

		switch (uriMatcher.match(uri)) {
		case (1): // Tabellenname
			// Rowid der neuen Tabelle bekommen
			long row = sqlDB.insertOrThrow("messages", null, values);
			ret_val = ContentUris.withAppendedId(uri, row);
			// The notice goes to the row URI. Cursors from query register for descendants of the
			// table URI, so they still receive it.
			getContext().getContentResolver().notifyChange(ret_val, null);
			break;
		default: // bei anderem Code
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}

		return ret_val;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new MessagesDbHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// Uses SQLiteQueryBuilder instead of query() method
		SQLiteDatabase sqlDB = dbHelper.getReadableDatabase();

		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

		Cursor out;

		switch (uriMatcher.match(uri)) {
		case (1):
			// No default selection or sort is added, and a null sortOrder leaves the row order to
			// SQLite.
			queryBuilder.setTables(getTableName(uri));
			out = queryBuilder.query(sqlDB, projection, selection,
					selectionArgs, null, null, sortOrder);
			// Make sure that potential listeners are getting notified
			out.setNotificationUri(getContext().getContentResolver(), uri);
			break;

		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}

		return out;

	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int r = 0; // returncode holen

		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		switch (uriMatcher.match(uri)) {
		case (1): // Tabellenname
			// Returns the number of rows changed; with a null selection every row is updated.
			r = sqlDB.update(getTableName(uri), values, selection,
					selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			break;
		default: // bei anderem Code
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}

		return r;
	}

}
