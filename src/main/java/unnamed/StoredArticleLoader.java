package unnamed;

import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Builds the stream's article list from the provider in a single query on first use.
 */
final class StoredArticleLoader extends Lazy<List<NewsArticle>> {
    final ArticleStore2 owner;

    StoredArticleLoader(ArticleStore2 owner) {
        this.owner = owner;
    }

    @Override
    protected final List<NewsArticle> compute() {
        List<NewsArticle> results = new ArrayList<>();
        // The sort order is null, so the row order is whatever the provider returns.
        Cursor cursor = owner.context.getContentResolver().query(RecommendationColumns.CONTENT_URI, ArticleStore2.PROJECTION, owner.selection, owner.selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // The indexes follow ArticleStore2.PROJECTION: 8 is article_id, 9
                    // aggregator_id, 13 category_code, 11 publisher_id, 12 content_source_id, and
                    // 10 admarvel_distributor_id.
                    ArticleSection articleSection = new ArticleSection(cursor.getString(8), cursor.getString(9), cursor.getString(13), cursor.getString(11), cursor.getInt(12), cursor.getString(10));
                    // Column 0, the url stored as _id, supplies both the reader mode uri and the raw
                    // url.
                    results.add(new NewsArticle(cursor.getString(5), cursor.getString(2), Uri.parse(cursor.getString(4)), cursor.getString(1).replace("[", "").replace("]", "").split(","), Uri.parse(cursor.getString(6)), Uri.parse(cursor.getString(0)), Uri.parse(cursor.getString(3)), null, cursor.getString(0), new Date(cursor.getLong(7)), cursor.getString(13), articleSection));
                }
                while (cursor.moveToNext());
            }

            cursor.close();
        }

        // Returns an empty list when the cursor is null or has no rows.
        return results;
    }
}
