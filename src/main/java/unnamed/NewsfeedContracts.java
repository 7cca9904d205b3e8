package unnamed;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

import com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider;

/**
 * The paths, tables and types of the provider's article, comment, source and image stores.
 */
public final class NewsfeedContracts {
    private NewsfeedContracts() {
    }

    private static String dirType(String path) {
        return "vnd.android.cursor.dir/opera.mini.native.beta.newsfeed/" + path;
    }

    private static Uri contentUri(String path) {
        return NewsfeedContentProvider.contentUri.buildUpon().appendPath(path).build();
    }

    public static final class ArticleContract implements BaseColumns {
        public static final String PATH = "article";
        public static final String TABLE_NAME = "article";
        public static final String CONTENT_TYPE = dirType(PATH);
        public static final Uri CONTENT_URI = contentUri(PATH);

        public static Uri getUriForId(long rowId) {
            return ContentUris.withAppendedId(CONTENT_URI, rowId);
        }
    }

    public static final class CommentContract implements BaseColumns {
        public static final String PATH = "comment";
        public static final String TABLE_NAME = "comment";
        public static final String CONTENT_TYPE = dirType(PATH);
        public static final Uri CONTENT_URI = contentUri(PATH);

        public static Uri getUriForId(long rowId) {
            return ContentUris.withAppendedId(CONTENT_URI, rowId);
        }
    }

    public static final class SourceContract implements BaseColumns {
        public static final String PATH = "source";
        public static final String TABLE_NAME = "source";
        public static final String CONTENT_TYPE = dirType(PATH);
        public static final Uri CONTENT_URI = contentUri(PATH);

        public static Uri getUriForId(long rowId) {
            return ContentUris.withAppendedId(CONTENT_URI, rowId);
        }
    }

    public static final class ImageContract implements BaseColumns {
        public static final String PATH = "image";
        public static final String TABLE_NAME = "image";
        public static final String CONTENT_TYPE = dirType(PATH);
        public static final Uri CONTENT_URI = contentUri(PATH);

        public static Uri getUriForId(long rowId) {
            return ContentUris.withAppendedId(CONTENT_URI, rowId);
        }
    }
}
