package com.opera.android.news.newsfeed.internal.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ArticlesTable;
import unnamed.FeedbackReasonUri;
import unnamed.ImagesTable;
import unnamed.MessageContract;
import unnamed.NewsfeedCategoryUri;

/**
 * The news feed cache provider: stores and returns the rows of the article, image, category,
 * feedback and message tables, scoped by the selection the stores pass.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsfeedContentProviderTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        Robolectric.buildContentProvider(NewsfeedContentProvider.class).create("opera.mini.native.beta.newsfeed");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private static ContentValues article(String stream, String id, String title) {
        ContentValues values = new ContentValues();
        values.put("stream_id", stream);
        values.put("article_id", id);
        values.put("title", title);
        values.put("like_count", 3);
        return values;
    }

    @Test
    public void articlesOfAStreamAreStoredAndReadBack() {
        int inserted = resolver.bulkInsert(ArticlesTable.CONTENT_URI, new ContentValues[] {
                article("top", "a1", "First"), article("top", "a2", "Second"), article("sport", "b1", "Other") });
        assertEquals(3, inserted);

        Cursor cursor = resolver.query(ArticlesTable.CONTENT_URI, new String[] { "article_id", "title", "like_count" },
                "stream_id=?", new String[] { "top" }, "article_id");
        try {
            assertEquals(2, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("a1", cursor.getString(0));
            assertEquals("First", cursor.getString(1));
            assertEquals(3, cursor.getInt(2));
        } finally {
            cursor.close();
        }

        assertEquals(2, resolver.delete(ArticlesTable.CONTENT_URI, "stream_id=?", new String[] { "top" }));
        Cursor rest = resolver.query(ArticlesTable.CONTENT_URI, null, null, null, null);
        assertEquals(1, rest.getCount());
        rest.close();
    }

    @Test
    public void insertReturnsTheRowUriAndNullSelectionTouchesEveryRow() {
        ContentValues reason = new ContentValues();
        reason.put("reason_group", "not_interested");
        reason.put("reason_map", "{}");
        Uri row = resolver.insert(FeedbackReasonUri.CONTENT_URI, reason);
        assertEquals(FeedbackReasonUri.CONTENT_URI.buildUpon().appendPath("1").build(), row);

        ContentValues category = new ContentValues();
        category.put("code", "sport");
        category.put("selected", 0);
        resolver.insert(NewsfeedCategoryUri.CONTENT_URI, category);
        category.put("code", "tech");
        resolver.insert(NewsfeedCategoryUri.CONTENT_URI, category);
        ContentValues selected = new ContentValues();
        selected.put("selected", 1);
        assertEquals(2, resolver.update(NewsfeedCategoryUri.CONTENT_URI, selected, null, null));
        assertEquals(2, resolver.delete(NewsfeedCategoryUri.CONTENT_URI, null, null));
        assertEquals(0, resolver.delete(NewsfeedCategoryUri.CONTENT_URI, null, null));
    }

    @Test
    public void badRowsAndUnknownPathsAreRejected() {
        ContentValues bad = new ContentValues();
        bad.put("no_such_column", 1);
        try {
            resolver.insert(ImagesTable.CONTENT_URI, bad);
            fail("a row that cannot be stored must not be reported as inserted");
        } catch (SQLException expected) {
        }
        // In a bulk insert a bad row is skipped and the others are kept.
        assertEquals(1, resolver.bulkInsert(ArticlesTable.CONTENT_URI, new ContentValues[] { bad, article("top", "a1", "Kept") }));

        Uri unknown = Uri.parse("content://opera.mini.native.beta.newsfeed/unknown");
        try {
            resolver.query(unknown, null, null, null, null);
            fail("unknown paths are not served");
        } catch (UnsupportedOperationException expected) {
        }
        assertEquals("comment_content", resolver.getType(MessageContract.contentUri));
        assertFalse(resolver.getType(ArticlesTable.CONTENT_URI).equals(resolver.getType(ImagesTable.CONTENT_URI)));
    }
}
