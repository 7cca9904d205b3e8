/*
 * Builds the content URI for the citylist table beneath the newsfeed content provider's URI, and
 * per-row URIs formed by appending a numeric row id to it.
 */
package unnamed;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

import com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider;

public final class CityListContract implements BaseColumns {

    public static final Uri contentUri = NewsfeedContentProvider.contentUri.buildUpon().appendPath("citylist").build();

    public static Uri buildUriWithId(long rowId) {
        return ContentUris.withAppendedId(contentUri, rowId);
    }
}
