package unnamed;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

import com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider;

/**
 * The stored news categories ("categories" path and table).
 */
public final class NewsfeedCategoryUri implements BaseColumns {
    public static final String TABLE_NAME = "categories";
    public static final Uri CONTENT_URI = NewsfeedContentProvider.contentUri.buildUpon().appendPath("categories").build();

    private NewsfeedCategoryUri() {
    }

    public static Uri getUriForId(long rowId) {
        return ContentUris.withAppendedId(CONTENT_URI, rowId);
    }
}
