package unnamed;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

import com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider;

/**
 * The stored feedback reasons ("feedback_reasons" path and table).
 */
public final class FeedbackReasonUri implements BaseColumns {
    public static final String TABLE_NAME = "feedback_reasons";
    public static final Uri CONTENT_URI = NewsfeedContentProvider.contentUri.buildUpon().appendPath("feedback_reasons").build();

    private FeedbackReasonUri() {
    }

    public static Uri getUriForId(long rowId) {
        return ContentUris.withAppendedId(CONTENT_URI, rowId);
    }
}
