/*
 * Exposes the newsfeed cache's SQLite tables as a content provider, one fixed URI path per table
 * under a single authority. Every operation runs the URI through validateUri to get a match code.
 * getTableName maps that code to a table, and the call goes to the database held by dbHelper,
 * which onCreate creates. Writes that change rows call notifyChange on the request URI. Cursors
 * from query register for that same URI, so observers of a table hear about inserts, updates and
 * deletes made through this provider.
 */
package com.opera.android.news.newsfeed.internal.cache;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import unnamed.ArticlesTable;
import unnamed.CityListContract;
import unnamed.FeedbackReasonUri;
import unnamed.ImagesTable;
import unnamed.MessageContract;
import unnamed.NewsfeedCategoryUri;
import unnamed.NewsfeedContracts;
import unnamed.NewsfeedDbHelper;

public class NewsfeedContentProvider extends ContentProvider {
	/**
	 * Built once in the static block and shared by all instances; match returns
	 * UriMatcher.NO_MATCH for any URI whose authority or path was not registered.
	 */
	private static final UriMatcher uriMatcher;

	/**
	 * Match codes for the registered paths. Each code is switched on in validateUri, getTableName,
	 * getType and insert, so a new path needs a case in all four or calls for it throw
	 * UnsupportedOperationException.
	 */
	private static class UriId {
		public static final int forNewsfeed = 100;
		public static final int forCategories = 200;
		public static final int forImages = 300;
		public static final int forArticles = 400;
		public static final int forComments = 500;
		public static final int forFeedbackReasons = 600;
		public static final int forSources = 700;
		public static final int forArticleImages = 800;
		public static final int forMessages = 900;
		public static final int forCityList = 1000;
	}

	static {
		// NO_MATCH is the root code, so an unregistered URI comes back as -1, which no switch
		// below accepts; the literal paths carry no wildcard, so a URI with an extra segment such
		// as a row id does not match them.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("opera.mini.native.beta.newsfeed", "newsfeed", UriId.forNewsfeed);
		uriMatcher.addURI("opera.mini.native.beta.newsfeed", "categories", UriId.forCategories);
		uriMatcher.addURI("opera.mini.native.beta.newsfeed", "newsfeedimgs", UriId.forImages);
		uriMatcher.addURI("opera.mini.native.beta.newsfeed", NewsfeedContracts.ArticleContract.PATH, UriId.forArticles);
		uriMatcher.addURI("opera.mini.native.beta.newsfeed", NewsfeedContracts.CommentContract.PATH, UriId.forComments);
		uriMatcher.addURI("opera.mini.native.beta.newsfeed", "feedback_reasons", UriId.forFeedbackReasons);
		uriMatcher.addURI("opera.mini.native.beta.newsfeed", NewsfeedContracts.SourceContract.PATH, UriId.forSources);
		uriMatcher.addURI("opera.mini.native.beta.newsfeed", NewsfeedContracts.ImageContract.PATH, UriId.forArticleImages);
		uriMatcher.addURI("opera.mini.native.beta.newsfeed", "message", UriId.forMessages);
		uriMatcher.addURI("opera.mini.native.beta.newsfeed", "citylist", UriId.forCityList);
	}

	/**
	 * Returns the match code unchanged when it is one of the ten known codes and throws otherwise,
	 * so callers can pass the result straight to getTableName.
	 */
	private static int validateUri(Uri uri) {
		int match = uriMatcher.match(uri);
		switch (match) {
			case UriId.forNewsfeed:
			case UriId.forCategories:
			case UriId.forImages:
			case UriId.forArticles:
			case UriId.forComments:
			case UriId.forFeedbackReasons:
			case UriId.forSources:
			case UriId.forArticleImages:
			case UriId.forMessages:
			case UriId.forCityList:
				break;

			default:
				throw new UnsupportedOperationException("Unknown uri: " + uri);
		}

		return match;
	}

	/**
	 * Several tables are named differently from their URI paths: newsfeed reads the articles
	 * table, newsfeedimgs reads images, and message reads messages.
	 */
	private static String getTableName(int id) {
		String tableName;
		switch (id) {
			case UriId.forNewsfeed:
				tableName = "articles";
				break;

			case UriId.forCategories:
				tableName = "categories";
				break;

			case UriId.forImages:
				tableName = "images";
				break;

			case UriId.forArticles:
				tableName = NewsfeedContracts.ArticleContract.TABLE_NAME;
				break;

			case UriId.forComments:
				tableName = NewsfeedContracts.CommentContract.TABLE_NAME;
				break;

			case UriId.forFeedbackReasons:
				tableName = "feedback_reasons";
				break;

			case UriId.forSources:
				tableName = NewsfeedContracts.SourceContract.TABLE_NAME;
				break;

			case UriId.forArticleImages:
				tableName = NewsfeedContracts.ImageContract.TABLE_NAME;
				break;

			case UriId.forMessages:
				tableName = "messages";
				break;

			case UriId.forCityList:
				tableName = "citylist";
				break;

			default:
				throw new UnsupportedOperationException("Unknown id: " + id);
		}

		return tableName;
	}

	/**
	 * Assigned in onCreate; each operation asks it for a database on every call instead of keeping
	 * one open here.
	 */
	private NewsfeedDbHelper dbHelper;

	/**
	 * Root URI of this provider's authority, with no table path of its own.
	 */
	public final static Uri contentUri = Uri.parse("content://opera.mini.native.beta.newsfeed/");

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		// Validation runs before the transaction opens, so an unknown URI throws without touching
		// the database.
		int id = validateUri(uri);
		int result = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (ContentValues contentValues : values) {
				// Only rows whose insert did not return -1 are counted; a rejected row is skipped
				// and the others still commit, so three values with one rejected return 2.
				if (db.insert(getTableName(id), null, contentValues) != -1) result++;
			}
			db.setTransactionSuccessful();
		} finally {
			// Runs even when an exception escapes the loop; without setTransactionSuccessful
			// having run, every row inserted by this call is rolled back.
			db.endTransaction();
		}

		// Observers are notified even when no row was inserted.
		getContext().getContentResolver().notifyChange(uri, null);
		return result;
	}

	@Override
	public int delete(Uri uri, String where, String[] args) {
		int id = validateUri(uri);

		// The clause "1" is always true, so a call with no filter deletes every row and SQLite
		// still reports how many went, which the notify check below relies on.
		if (where == null) where = "1";

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int deleted = db.delete(getTableName(id), where, args);
		if (deleted != 0) getContext().getContentResolver().notifyChange(uri, null);

		return deleted;
	}

	@Override
	public String getType(Uri uri) {
		String type;
		// Matches the URI directly rather than through validateUri, but accepts the same ten codes
		// and throws for any other.
		switch (uriMatcher.match(uri)) {
			case UriId.forNewsfeed:
				type = "vnd.android.cursor.dir/opera.mini.native.beta.newsfeed/newsfeed";
				break;

			case UriId.forCategories:
				type = "vnd.android.cursor.dir/opera.mini.native.beta.newsfeed/categories";
				break;

			case UriId.forImages:
				type = "vnd.android.cursor.dir/opera.mini.native.beta.newsfeed/newsfeedimgs";
				break;

			case UriId.forArticles:
				type = NewsfeedContracts.ArticleContract.CONTENT_TYPE;
				break;

			case UriId.forComments:
				type = NewsfeedContracts.CommentContract.CONTENT_TYPE;
				break;

			case UriId.forFeedbackReasons:
				type = "vnd.android.cursor.dir/opera.mini.native.beta.newsfeed/feedback_reasons";
				break;

			case UriId.forSources:
				type = NewsfeedContracts.SourceContract.CONTENT_TYPE;
				break;

			case UriId.forArticleImages:
				type = NewsfeedContracts.ImageContract.CONTENT_TYPE;
				break;

			case UriId.forMessages:
				type = "comment_content";
				break;

			case UriId.forCityList:
				type = "vnd.android.cursor.dir/opera.mini.native.beta.newsfeed/citylist";
				break;

			default:
				throw new UnsupportedOperationException("Unknown uri: " + uri);
		}

		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int id = validateUri(uri);

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long rowId = db.insert(getTableName(id), null, values);
		// SQLiteDatabase.insert returns -1 on failure; this check also rejects a row id of 0, and
		// a throw here skips the change notification.
		if (rowId <= 0) {
			throw new SQLException("Failed to insert row into " + uri);
		}

		Uri insertUri;
		// Builds the new row's URI from the row id with the helper class that belongs to the
		// matched table.
		switch (id) {
			case UriId.forNewsfeed:
				insertUri = ArticlesTable.getUriForId(rowId);
				break;

			case UriId.forCategories:
				insertUri = NewsfeedCategoryUri.getUriForId(rowId);
				break;

			case UriId.forImages:
				insertUri = ImagesTable.getUriForId(rowId);
				break;

			case UriId.forArticles:
				insertUri = NewsfeedContracts.ArticleContract.getUriForId(rowId);
				break;

			case UriId.forComments:
				insertUri = NewsfeedContracts.CommentContract.getUriForId(rowId);
				break;

			case UriId.forFeedbackReasons:
				insertUri = FeedbackReasonUri.getUriForId(rowId);
				break;

			case UriId.forSources:
				insertUri = NewsfeedContracts.SourceContract.getUriForId(rowId);
				break;

			case UriId.forArticleImages:
				insertUri = NewsfeedContracts.ImageContract.getUriForId(rowId);
				break;

			case UriId.forMessages:
				insertUri = MessageContract.buildUriWithId(rowId);
				break;

			case UriId.forCityList:
				insertUri = CityListContract.buildUriWithId(rowId);
				break;

			default:
				throw new UnsupportedOperationException("Unknown id: " + id);
		}

		// The notification goes to the table URI the caller passed, not to the row URI returned.
		getContext().getContentResolver().notifyChange(uri, null);

		return insertUri;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new NewsfeedDbHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		int id = validateUri(uri);

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// No grouping or having clause is applied; selection, arguments and sort order pass
		// through unchanged.
		Cursor c = db.query(getTableName(id), projection, selection, selectionArgs, null, null, sortOrder);

		// Ties the cursor to the request URI so the notifyChange calls in the write methods reach
		// its observers.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where, String[] args) {
		int id = validateUri(uri);

		// Same always-true clause as in delete, so an unfiltered update changes every row and
		// returns the real count.
		if (where == null) where = "1";

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int updated = db.update(getTableName(id), values, where, args);
		if (updated != 0) getContext().getContentResolver().notifyChange(uri, null);

		return updated;
	}
}
