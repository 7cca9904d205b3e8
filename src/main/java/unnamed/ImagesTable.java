package unnamed;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

import com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider;

/**
 * The cached gallery images of news feed articles ("newsfeedimgs" path, "images" table).
 */
public final class ImagesTable implements BaseColumns {
    public static final String TABLE_NAME = "images";
    public static final Uri CONTENT_URI = NewsfeedContentProvider.contentUri.buildUpon().appendPath("newsfeedimgs").build();

    private ImagesTable() {
    }

    public static Uri getUriForId(long rowId) {
        return ContentUris.withAppendedId(CONTENT_URI, rowId);
    }
}
