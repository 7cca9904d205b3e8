/*
 * Queries the platform browser bookmarks provider for rows flagged bookmark = 1 and hands them out
 * one by one as SimpleBookmarkItem objects. The constructor places the cursor on the first row
 * with a non-empty url, so hasNext is false when no such row exists. readNext converts the current
 * row and then advances. A failed query leaves the cursor null, which makes the sequence empty.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.text.TextUtils;

import com.opera.android.bookmarks.SimpleBookmarkItem;

import java.io.Closeable;
import java.util.Iterator;

final class AndroidBookmarkCursor implements Closeable, Iterator<SimpleBookmarkItem> {
    private Cursor cursor;
    private int urlColumn;
    private int titleColumn;
    /**
     * Counts the items produced so far, and readNext derives each negative id from it: the first
     * item gets -3, the second -4 and so on.
     */
    private int nextOffset;

    @SuppressLint("StatementWithEmptyBody")
    private AndroidBookmarkCursor(Context context) {
        Uri uri = BookmarkUtils.BOOKMARKS_URI;
        String[] columns = new String[]{"title", "url"};
        try {
            cursor = context.getContentResolver().query(uri, columns, "bookmark = 1", null, null);
            if (cursor != null && cursor.moveToFirst()) {
                titleColumn = cursor.getColumnIndex("title");
                urlColumn = cursor.getColumnIndex("url");
                // Move forward to the first actual entry.
                while (TextUtils.isEmpty(cursor.getString(urlColumn)) && cursor.moveToNext()) {
                }
            }
        } catch (SQLiteException | SecurityException | IllegalArgumentException ignore) {
            // Provider, permission and argument errors give an empty sequence instead of failing,
            // because close nulls the cursor and hasNext then reports false.
            close();
        } catch (Throwable e) {
            close();
            throw e;
        }
    }

    AndroidBookmarkCursor(Context context, byte pad) {
        this(context);
    }

    public final SimpleBookmarkItem readNext() {
        SimpleBookmarkItem bookmark = null;
        String title = cursor.getString(titleColumn);
        String url = cursor.getString(urlColumn);
        // A row with an empty url returns null without using up an id, so callers must skip null
        // results.
        if (!TextUtils.isEmpty(url)) {
            bookmark = SimpleBookmarkItem.create(-3L - (long) nextOffset, title, url);
            ++nextOffset;
        }
        cursor.moveToNext();
        return bookmark;
    }

    @Override
    public final void close() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    @Override
    public final boolean hasNext() {
        return cursor != null && !cursor.isAfterLast();
    }

    @Override
    public final SimpleBookmarkItem next() {
        return readNext();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
