package unnamed;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

import com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider;

/**
 * The cached news feed articles ("newsfeed" path, "articles" table), one row per article of a
 * stream.
 */
public final class ArticlesTable implements BaseColumns {
    public static final String TABLE_NAME = "articles";
    public static final Uri CONTENT_URI = NewsfeedContentProvider.contentUri.buildUpon().appendPath("newsfeed").build();

    private ArticlesTable() {
    }

    public static Uri getUriForId(long rowId) {
        return ContentUris.withAppendedId(CONTENT_URI, rowId);
    }
}
