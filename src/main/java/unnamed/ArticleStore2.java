/*
 * Keeps one stream's articles in a lazily loaded in-memory list. The constructor loads that list
 * on a background thread, then drains taskQueue on the main thread, and refresh adds runnables to
 * the same queue. The list-editing methods change only the in-memory list. replaceItems tells each
 * listener which articles were dropped, and clearItems rewrites the stream's stored rows from the
 * current list.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ArticleStore2 implements ArticleList<NewsArticle>{

    final String selection;
    final String[] selectionArgs;
    final Context context;

    private final KeyedValue streamSpec;

    public final Set<ArticleListener> listeners = new HashSet<>();

    final MainHandler taskQueue = new MainHandler();
    final Lazy<List<NewsArticle>> loader = new StoredArticleLoader(this);

    public ArticleStore2(Context context, KeyedValue streamSpec) {
        this.context = context;
        this.streamSpec = streamSpec;

        // Stored rows carry the stream key as a string, and this filter limits the delete to this
        // stream's rows.
        selection = "stream_id=?";
        selectionArgs = new String[]{String.valueOf(streamSpec.key)};

        AsyncTaskHelper.executeSafely(new AsyncTask<Void, Void, List<NewsArticle>>() {
            @Override
            protected final List<NewsArticle> doInBackground(Void... voids) {
                // The first get runs here, off the main thread, and every later getCachedList call
                // goes through the same Lazy.
                return loader.get();
            }

            @Override
            protected final void onPostExecute(List<NewsArticle> cursor) {
                // onPostExecute runs on the main thread, so runPending is called there, and only
                // after the background get has returned.
                taskQueue.runPending();
            }
        }, new Void[0]);
    }

    private void notifyListeners(List<NewsArticle> oldItems) {
        // Iterates over a copy, so a listener may add or remove listeners during its callback
        // without a ConcurrentModificationException.
        Iterator<ArticleListener> iterator = new HashSet<>(listeners).iterator();
        while (iterator.hasNext())
            iterator.next().onArticlesChanged(oldItems);
    }

    private List<NewsArticle> getCachedList() {
        return loader.get();
    }

    @Override
    public final List<NewsArticle> getRange(int start, int end) {
        // The result is a read-only view backed by the cache, not a copy. Out-of-range start or
        // end values throw an IndexOutOfBoundsException, following subList rules.
        return Collections.unmodifiableList(getCachedList().subList(start, end));
    }

    @Override
    public final void clearItems() {
        List<ContentValues> articlesAsContentValues = new ArrayList<>(getCachedList().size());
        for (int i = 0; i < getCachedList().size(); i++) {
            NewsArticle article = getCachedList().get(i);
            ContentValues cv = new ContentValues();
            // The article URL serves as the row's primary key.
            cv.put(RecommendationColumns._ID, article.url);
            // Keywords are stored as one bracketed, comma-separated string made by
            // Arrays.toString.
            cv.put("annotations", Arrays.toString(article.keywords));
            cv.put("date", article.publishedDate.getTime());
            cv.put("image_url", article.imageUri.toString());
            cv.put("url", article.mobileUrl.toString());
            cv.put("feed_url", article.iconUri.toString());
            cv.put("summary", article.summary);
            cv.put("title", article.title);
            ArticleSection articleSection = article.section;
            cv.put("article_id", articleSection.articleId);
            cv.put("aggregator_id", articleSection.aggregatorId);
            cv.put("category_code", articleSection.categoryCode);
            cv.put("publisher_id", articleSection.publisherId);
            cv.put("content_source_id", articleSection.contentSourceId);
            cv.put("admarvel_distributor_id", articleSection.admarvelDistributorId);
            cv.put("stream_id", String.valueOf(streamSpec.key));
            articlesAsContentValues.add(cv);
        }

        // The delete must come first, because the article table ignores an insert whose _id
        // already exists. Without it, stored rows with the same URL would keep their old values.
        context.getContentResolver().delete(RecommendationColumns.CONTENT_URI, selection, selectionArgs);
        ContentValues[] arr = new ContentValues[articlesAsContentValues.size()];
        context.getContentResolver().bulkInsert(RecommendationColumns.CONTENT_URI, articlesAsContentValues.toArray(arr));
    }

    @Override
    public final void refresh(Runnable r) {
        UiThreads.init();

        taskQueue.post(r);
    }

    @Override
    public final boolean addItemsAtStart(Collection<? extends NewsArticle> items) {
        // Inserts the collection at index 0, in its own order, ahead of the existing items.
        return getCachedList().addAll(0, items);
    }

    @Override
    public final void loadMore() {}

    @Override
    public final boolean addItemsAtEnd(Collection<? extends NewsArticle> newItems) {
        // Appends, so the new items appear at the end of the list.
        return getCachedList().addAll(newItems);
    }

    @Override
    public final int size() {
        return getCachedList().size();
    }

    @Override
    public final void replaceItems(Collection<? extends NewsArticle> items) {
        List<NewsArticle> oldItems = new ArrayList<>(getCachedList());
        List<NewsArticle> uniqueOldItems = oldItems;
        // uniqueOldItems is the same list as oldItems. After removeAll it holds only the old
        // articles that are not among the new ones, compared with equals. For example, old [A, B,
        // C] and new [B, D] notify listeners with [A, C].
        uniqueOldItems.removeAll(items);
        getCachedList().clear();
        getCachedList().addAll(items);
        notifyListeners(uniqueOldItems);
    }

    @Override
    public final boolean isAtEnd() {
        return getCachedList().isEmpty();
    }

    @Override
    public final List<NewsArticle> getItems() {
        return Collections.unmodifiableList(loader.get());
    }

    /**
     * Lists the columns that clearItems writes, except stream_id.
     */
    static final String[] PROJECTION = {
            RecommendationColumns._ID,
            "annotations",
            "summary",
            "feed_url",
            "image_url",
            "title",
            "url",
            "date",
            "article_id",
            "aggregator_id",
            "admarvel_distributor_id",
            "publisher_id",
            "content_source_id",
            "category_code",
    };
}
