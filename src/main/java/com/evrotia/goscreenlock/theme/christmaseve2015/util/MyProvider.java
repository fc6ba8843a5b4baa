package com.evrotia.goscreenlock.theme.christmaseve2015.util;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Keeps the chosen colour mode and palette index, which the host reads from its own process. The
 * table holds one row: each insert replaces it, so the first row is always the latest choice.
 */
public final class MyProvider extends ContentProvider {

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.evrotia.goscreenlock.theme.christmaseve2015.provider/theme");
	/** Index 0 the colour mode (0 day, 1 night), index 1 the palette index. */
	public static final String[] COLUMNS = { "mode", "theme_index" };

	private static final String TABLE = "theme";

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), "theme.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, " + COLUMNS[0]
						+ " INTEGER, " + COLUMNS[1] + " INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs,
				null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.item/vnd.com.evrotia.goscreenlock.theme.christmaseve2015.theme";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Row 1 is the only row; replace overwrites it.
		ContentValues row = new ContentValues(values);
		row.put("_id", 1);
		long id = helper.getWritableDatabase().replace(TABLE, null, row);
		return ContentUris.withAppendedId(CONTENT_URI, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
	}
}
