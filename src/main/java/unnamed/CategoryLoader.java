/*
 * Publishes the news feed category list and its selection to subscribers and writes user changes
 * back to storage. Each subscribe call creates a NewsFeedObserver that loads CategoryData from
 * stored rows or a fetched manifest. updateCategories registers a one-shot listener; when the next
 * CategoryData arrives it rewrites the category rows, deactivates the source and records the
 * selected city feeds. pendingLoad lets only the latest update apply, and the observer reads and
 * clears shouldRefresh to decide whether a manifest fetch follows a cached delivery.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CategoryLoader extends ObservableSource<CategoryData> {
    final HttpCache cacheHelper;
    final ApiFactory dataSource;
    final DeviceIdLoader scheduler;
    final NewsFeedPrefs store;

    /**
     * Created here but registered as a listener only in the constructor, and only when legacy
     * category preferences are present.
     */
    private final CategorySelectionLoader selectionLoader = new CategorySelectionLoader(this);
    /**
     * Starts true so the first observer fetches the manifest even after serving stored categories;
     * NewsFeedObserver sets it false on its first delivery.
     */
    boolean shouldRefresh = true;

    /**
     * Holds the most recent update listener; an earlier listener that finds a different value here
     * returns without writing.
     */
    Object pendingLoad;

    public CategoryLoader(NewsFeedPrefs store,
                          ConnectivityMonitor connectivityMonitor,
                          ApiFactory dataSource,
                          DeviceIdLoader scheduler,
                          HttpCache cacheHelper) {
        super(connectivityMonitor);
        this.store = store;
        this.dataSource = dataSource;
        this.scheduler = scheduler;
        this.cacheHelper = cacheHelper;

        CategorySelectionLoader loader = this.selectionLoader;
        // Old category preferences still exist: restore them once the categories are loaded
        if (!TextUtils.isEmpty(AppContext.getPrefs(PrefName.NEWSFEED).getString("news_feed_cat_all", null))) {
            loader.owner.addListener(loader);
        }
    }

    @Override
    public final Disposable subscribe(ValueListener2 resultCallback) {
        return new NewsFeedObserver(this, resultCallback);
    }

    public final void updateCategories(final List<FeedType> categories, Set<FeedType> selectedCategories) {
        // The copies keep the pending write apart from later changes to the caller's collections.
        final List<FeedType> categoryCopy = new ArrayList<>(categories);
        final Set<FeedType> selectedCopy = new HashSet<>(selectedCategories);

        ValueListener updateListener = new ValueListener(this) {
            @Override
            public final void applyValue(Object loaded) {
                CategoryData data = (CategoryData) loaded;
                if (pendingLoad != this) {
                    return;
                }
                pendingLoad = null;
                // The write is skipped when order and selection already match the loaded data.
                if (data.categories.equals(categoryCopy)
                        && data.selected.size() == selectedCopy.size()
                        && data.selected.containsAll(selectedCopy)) {
                    return;
                }

                // Rewrite the stored categories with the new order and selection
                NewsFeedPrefs prefs = store;
                Collection<FeedType> allCategories = prefs.queryCities(false, false);
                Set<FeedType> supported = new HashSet<>(prefs.getSupportedCities());
                List<ContentValues> rows = new ArrayList<>(allCategories.size());
                // Each stored category gets its position in categoryCopy; a category absent from
                // that list gets -1 from indexOf.
                for (FeedType category : allCategories) {
                    rows.add(NewsFeedPrefs.cityToValues(category,
                            supported.contains(category),
                            selectedCopy.contains(category),
                            categoryCopy.indexOf(category)));
                }
                // All rows are deleted before the insert, so the table ends up holding only the
                // rows built above.
                prefs.context.getContentResolver().delete(NewsfeedCategoryUri.CONTENT_URI, null, null);
                if (!rows.isEmpty()) {
                    ContentValues[] values = new ContentValues[rows.size()];
                    prefs.context.getContentResolver().bulkInsert(NewsfeedCategoryUri.CONTENT_URI, rows.toArray(values));
                }
                // Clearing these fields makes the next read of supported and selected cities come
                // from the new rows.
                prefs.supportedCities = null;
                prefs.selectedCities = null;

                deactivate();

                final List<String> selectedCities = new ArrayList<>();
                for (FeedType category : categoryCopy) {
                    if (category.isCityFeed() && selectedCopy.contains(category)) {
                        selectedCities.add(category.name);
                    }
                }

                if (!TextUtils.isEmpty(NewsFeedPrefs.getLastLocatedCity())) {
                    // Save subscribed cities to app preferences
                    URL url = data.endpoint.newsFeedUrl;
                    List<String> subscribedCities = NewsFeedPrefs.getSubscribedCities(url);
                    if (!selectedCities.equals(subscribedCities)) {
                        NewsFeedPrefs.setSubscribedCities(url, selectedCities);
                        // The refresh runs only when a subscribed list already existed for this
                        // URL, not on the first save.
                        if (subscribedCities != null) {
                            UiThreads.post(NewsFeedRefresher.INSTANCE);
                        }
                    }
                }
                UiThreads.post(new CategorySaveTask(this, selectedCities));
            }
        };

        // Set before addListener so the identity check in applyValue matches this listener.
        pendingLoad = updateListener;
        addListener(updateListener);
    }
}
