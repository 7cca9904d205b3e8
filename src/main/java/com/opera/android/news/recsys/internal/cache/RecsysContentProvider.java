/*
 * Serves the recommendation cache's two SQLite tables as a content provider under its own
 * authority. The recommendation path maps to the article table and the category path to the
 * category table. Each operation matches the URI inline against codes 100 and 200, uses
 * getTableName to pick the table and calls the database from dbHelper. Successful writes notify
 * the request URI, and query cursors watch that URI. Unknown URIs throw
 * UnsupportedOperationException, except in bulkInsert, which hands them to the base class.
 */
package com.opera.android.news.recsys.internal.cache;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import unnamed.CategoryColumns;
import unnamed.RecommendationColumns;
import unnamed.RecommendationDbHelper;

public class RecsysContentProvider extends ContentProvider {

	/**
	 * The literal codes 100 and 200 registered here are the same literals every switch in this
	 * class tests, so the two must be changed together.
	 */
	static final UriMatcher uriMatcher;
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("opera.mini.native.beta.recsys", "recommendation", 100);
		uriMatcher.addURI("opera.mini.native.beta.recsys", "category", 200);
	}

	private RecommendationDbHelper dbHelper;

	/**
	 * Root URI of this provider's authority, with no table path of its own.
	 */
	public final static Uri contentUri = Uri.parse("content://opera.mini.native.beta.recsys/");

	/**
	 * Maps match code 100 to the article table and 200 to the category table; any other code
	 * throws.
	 */
	private static String getTableName(int uriId) {
		String tableName;
		switch (uriId) {
			case 100:
				tableName = "article";
				break;

			case 200:
				tableName = "category";
				break;

			default:
				throw new UnsupportedOperationException("Unknown id: " + uriId);
		}

		return tableName;
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		int result;
		// The database is fetched before the URI is matched, so it is obtained even for an unknown
		// URI.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int id = uriMatcher.match(uri);
		switch (id) {
			case 100:
			case 200:
				int rowsInserted = 0;
				db.beginTransaction();
				try {
					for (ContentValues contentValues : values) {
						// Rows whose insert returns -1 are skipped and not counted, while the rest
						// commit together when the loop finishes.
						if (db.insert(getTableName(id), null, contentValues) != -1) rowsInserted++;
					}
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}

				getContext().getContentResolver().notifyChange(uri, null);
				result = rowsInserted;
				break;

			default:
				// The base ContentProvider implementation calls insert once per value, and insert
				// here throws for an unknown URI, so this returns normally only for an empty
				// array, with 0.
				result = super.bulkInsert(uri, values);
		}

		return result;
	}

	@Override
	public int delete(Uri uri, String where, String[] args) {
		int result;
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		int id = uriMatcher.match(uri);

		// The always-true clause makes an unfiltered delete remove every row and still return the
		// real count used by the notify check.
		if (where == null) where = "1";

		switch (id) {
			case 100:
			case 200:
				int rowsDeleted = db.delete(getTableName(id), where, args);
				if (rowsDeleted != 0) getContext().getContentResolver().notifyChange(uri, null);
				result = rowsDeleted;
				break;

			default:
				throw new UnsupportedOperationException("Unknown uri: " + uri);
		}

		return result;
	}

	@Override
	public String getType(Uri uri) {
		String result;
		switch (uriMatcher.match(uri)) {
			case 100:
				result = "vnd.android.cursor.dir/opera.mini.native.beta.recsys/recommendation";
				break;

			case 200:
				result = "vnd.android.cursor.dir/opera.mini.native.beta.recsys/category";
				break;

			default:
				throw new UnsupportedOperationException("Unknown uri: " + uri);
		}

		return result;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		int id = uriMatcher.match(uri);
		long rowId;
		switch (id) {
			case 100:
			case 200:
				rowId = db.insert(getTableName(id), null, values);
				break;

			default:
				throw new UnsupportedOperationException("Unknown uri: " + uri);
		}

		// A row id of 0 or the -1 failure value both throw, and no notification is sent.
		if (rowId <= 0) throw new SQLException("Failed to insert row into " + uri);

		Uri insertUri;
		// Builds the returned row URI from the new row id with the column class of the matched
		// table.
		switch (id) {
			case 100:
				insertUri = RecommendationColumns.uriForId(rowId);
				break;

			case 200:
				insertUri = CategoryColumns.uriForId(rowId);
				break;

			default:
				throw new UnsupportedOperationException("Unknown id: " + id);
		}

		getContext().getContentResolver().notifyChange(uri, null);
		return insertUri;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new RecommendationDbHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		int id = uriMatcher.match(uri);
		Cursor retCursor;
		switch (id) {
			case 100:
			case 200:
				retCursor = dbHelper.getReadableDatabase().query(
					getTableName(id),
					projection,
					selection,
					selectionArgs,
					null,
					null,
					sortOrder
				);

				// Lets the notifyChange calls in the write methods reach observers of this cursor.
				retCursor.setNotificationUri(getContext().getContentResolver(), uri);
				break;

			default:
				throw new UnsupportedOperationException("Unknown uri: " + uri);
		}

		return retCursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where, String[] args) {
		int result;

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int id = uriMatcher.match(uri);

		// Same always-true clause as in delete, so an unfiltered update changes every row of the
		// table.
		if (where == null) where = "1";

		switch (id) {
			case 100:
			case 200:
				int rowsUpdated = db.update(getTableName(id), values, where, args);
				if (rowsUpdated != 0) getContext().getContentResolver().notifyChange(uri, null);
				result = rowsUpdated;
				break;

			default:
				throw new UnsupportedOperationException("Unknown uri: " + uri);
		}

		return result;
	}
}
