/*
 * Gives the content URI for recommendation rows, built as a child path of the provider's base URI,
 * and makes per-row URIs by appending a numeric id.
 */
package unnamed;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

import com.opera.android.news.recsys.internal.cache.RecsysContentProvider;

public final class RecommendationColumns implements BaseColumns {
    public static final Uri CONTENT_URI = RecsysContentProvider.contentUri
            .buildUpon()
            .appendPath("recommendation")
            .build();
    public static Uri uriForId(long id) {
        return ContentUris.withAppendedId(RecommendationColumns.CONTENT_URI, id);
    }
}
