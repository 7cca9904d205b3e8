package com.opera.android.news.recsys.internal.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CategoryColumns;
import unnamed.RecommendationColumns;

/**
 * The recommendations cache provider: recommended articles per stream, keyed by their url, and
 * the recommendation categories.
 */
@RunWith(RobolectricTestRunner.class)
public class RecsysContentProviderTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        Robolectric.buildContentProvider(RecsysContentProvider.class).create("opera.mini.native.beta.recsys");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private static ContentValues recommendation(String url, String stream, String title) {
        ContentValues values = new ContentValues();
        values.put("_id", url);
        values.put("date", 1500000000000L);
        values.put("title", title);
        values.put("annotations", "[a,b]");
        values.put("image_url", "http://img.example.test/a.jpg");
        values.put("url", url);
        values.put("summary", "");
        values.put("feed_url", "http://feed.example.test/");
        values.put("content_source_id", 3);
        values.put("stream_id", stream);
        return values;
    }

    @Test
    public void recommendationsAreKeptOncePerUrlAndReadByStream() {
        int inserted = resolver.bulkInsert(RecommendationColumns.CONTENT_URI, new ContentValues[] {
                recommendation("http://a.test/1", "s1", "One"),
                recommendation("http://a.test/1", "s1", "One again"),
                recommendation("http://a.test/2", "s2", "Two") });
        // The second row has the url of the first and is ignored.
        assertEquals(2, inserted);

        Cursor cursor = resolver.query(RecommendationColumns.CONTENT_URI, new String[] {"title", "content_source_id"},
                "stream_id=?", new String[] {"s1"}, null);
        try {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("One", cursor.getString(0));
            assertEquals(3, cursor.getInt(1));
        } finally {
            cursor.close();
        }
        assertEquals(2, resolver.delete(RecommendationColumns.CONTENT_URI, null, null));
    }

    @Test
    public void categoriesUpdateAndUnknownPathsAreRejected() {
        ContentValues category = new ContentValues();
        category.put("_id", "sport");
        category.put("category_name", "Sport");
        resolver.insert(CategoryColumns.CONTENT_URI, category);
        ContentValues disabled = new ContentValues();
        disabled.put("category_enabled", 0);
        assertEquals(1, resolver.update(CategoryColumns.CONTENT_URI, disabled, "_id=?", new String[] {"sport"}));
        Cursor cursor = resolver.query(CategoryColumns.CONTENT_URI, new String[] {"category_enabled", "category_user_position"}, null, null, null);
        try {
            assertTrue(cursor.moveToFirst());
            assertEquals(0, cursor.getInt(0));
            assertEquals(-1, cursor.getInt(1));
        } finally {
            cursor.close();
        }

        try {
            resolver.insert(Uri.parse("content://opera.mini.native.beta.recsys/unknown"), category);
            fail("unknown paths are not served");
        } catch (UnsupportedOperationException expected) {
        }
    }
}
