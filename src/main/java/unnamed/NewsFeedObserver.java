/*
 * Serves one subscription to CategoryLoader. It waits for a DeviceIdRequest from the loader's
 * scheduler, delivers CategoryData built from stored categories when the cache conditions hold,
 * and fetches the manifest when they fail or a refresh is due. Manifest results replace the host's
 * local city rows, merge subscribed cities into the categories, save them and deliver again. The
 * first delivery goes to the callback; later ones only deactivate the parent, and dispose stops
 * all further handling.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class NewsFeedObserver implements ValueObserver, Disposable, ManifestCallback {

    private final ValueListener2<CategoryData> callback;

    /**
     * Set by dispose; checked on entry to onValueChanged, onManifestLoaded and deliverResult.
     */
    private boolean cancelled;
    DeviceIdRequest request;

    /**
     * True after the first result reaches the callback; later results call parent.deactivate
     * instead.
     */
    private boolean delivered;
    /**
     * Set when the manifest failed with no usable stored data; onReset then leaves the parent
     * active.
     */
    private boolean hasError;

    final CategoryLoader parent;

    NewsFeedObserver(CategoryLoader parent, ValueListener2 callback) {
        this.parent = parent;
        this.callback = callback;

        // Registers with the scheduler, which drives onValueChanged and onReset.
        parent.scheduler.observe(this);
    }

    /**
     * Starts from the server list and appends each stored selected city whose name is a subscribed
     * city found in this host's local city list, skipping ones already present. Without subscribed
     * cities for the host the server list is returned unchanged.
     */
    private List<FeedType> mergeSelectedCategories(
            URL hostBeingUsed,
            List<FeedType> categoriesFromServer) {
        List<String> subscribedCities = NewsFeedPrefs.getSubscribedCities(hostBeingUsed);
        if (subscribedCities == null) {
            return categoriesFromServer;
        }

        final CityList localNewsCities = parent.store.getLocalNewsCities(hostBeingUsed);
        List<FeedType> selectedCities = parent.store.getSelectedCities();
        List<FeedType> merged = new ArrayList<>(categoriesFromServer);
        for (String subscribedCity : subscribedCities) {
            boolean validLocalCity = localNewsCities != null
                    && localNewsCities.findCity(subscribedCity) != null;
            if (!validLocalCity) {
                continue;
            }
            for (FeedType selectedCity : selectedCities) {
                if (TextUtils.equals(selectedCity.name, subscribedCity)) {
                    if (!merged.contains(selectedCity)) {
                        // Add the subscribed city to selection although
                        // it's not included in the list pushed from server
                        merged.add(selectedCity);
                    }
                    break;
                }
            }
        }
        return merged;
    }

    private void deliverResult(CategoryData data) {
        if (cancelled) {
            return;
        }
        if (delivered) {
            parent.deactivate();
        } else {
            // Clearing shouldRefresh means later observers serve stored data without fetching.
            parent.shouldRefresh = false;
            delivered = true;
            callback.onValue(data);
        }
    }

    /**
     * Stores the located city when it changed, resetting the ever-selected flag for a non-null new
     * city, and records the city as prompted when it is among the selected cities.
     */
    private void saveLocalCity(String cityName) {
        // Record the located city
        if (!TextUtils.equals(NewsFeedPrefs.getLastLocatedCity(), cityName)) {
            AppContext.getPrefs(PrefName.NEWSFEED).edit()
                    .putString("last_located_local_news_city", cityName)
                    .apply();
            if (cityName != null) {
                // Having a new-located city, forget if the user has selected the current one before
                NewsFeedPrefs.setEverSelectedLocatedCategory(false);
            }
        }

        if (!TextUtils.isEmpty(cityName)) {
            // Save the current city into prompted cities
            List<FeedType> selectedCities = parent.store.getSelectedCities();
            for (FeedType city : selectedCities) {
                if (city.name.equals(cityName)) {
                    List<String> citiesToAdd = Collections.singletonList(cityName);
                    NewsFeedPrefs.addPromptedCities(citiesToAdd);
                    break;
                }
            }
        }
    }

    /**
     * Stored data is usable only when supported cities exist, the stored feature flags equal the
     * request's flags and the stored host matches the request's news feed URL.
     */
    private boolean canUseCache() {
        return !parent.store.getSupportedCities().isEmpty()
                && NewsFeedPrefs.getCategoriesFeatures() == request.flags
                && NewsFeedPrefs.isCategoriesHostMatch(request.feed.newsFeedUrl);
    }

    private void deliverCachedResult() {
        deliverResult(
            new CategoryData(
                request.feed,
                        request.flags,
                        request.deviceId,
                parent.store.getSupportedCities(),
                        parent.store.getSelectedCities()));
    }

    @Override // ValueObserver
    public final void onReset() {
        // After an error the parent is not deactivated.
        if (!hasError) {
            parent.deactivate();
        }
    }

    @Override // Disposable
    public final void dispose() {
        cancelled = true;
    }

    @Override // ValueObserver
    public final void onValueChanged(Object loaded) {
        DeviceIdRequest request = (DeviceIdRequest) loaded;
        if (cancelled) {
            return;
        }
        // A null request is passed on as null data.
        if (request == null) {
            deliverResult(null);
            return;
        }

        this.request = request;
        // Read before deliverCachedResult, which clears shouldRefresh on a first delivery, so a
        // pending refresh still leads to the fetch below.
        final boolean forceReload = parent.shouldRefresh;
        if (canUseCache()) {
            deliverCachedResult();
            if (!forceReload) {
                return;
            }
        }

        // The fetch is posted through cacheHelper, with this observer as the manifest callback.
        parent.cacheHelper.post(new Runnable() {
            @Override
            public void run() {
                new ManifestFetcher(
                    new RequestSender(parent.dataSource),
                    NewsFeedObserver.this.request,
                    parent.cacheHelper).fetchManifest(NewsFeedObserver.this);
            }
        });
    }

    @Override // ManifestCallback
    public final void onManifestLoaded(boolean isCached,
                                 List<FeedType> categories,
                                 CityList cityList,
                                 String cityName) {
        if (!cancelled) {
            // Loading or parsing failed
            if (categories == null) {
                if (canUseCache()) {
                    // If stored data was already delivered, a failed fetch changes nothing.
                    if (delivered) {
                        return;
                    }
                    deliverCachedResult();
                    return;
                }
                hasError = true;
                deliverResult((CategoryData) null);
                return;
            }
            URL hostBeingUsed = request.feed.newsFeedUrl;
            // Cached manifests skip this, so stored city rows are replaced only from a fresh
            // server response.
            if (!isCached) {
                // Replace the stored local cities of this host
                NewsFeedPrefs store = parent.store;
                String host = NewsFeedPrefs.hostKey(hostBeingUsed);
                String selection = "host=?";
                store.context.getContentResolver().delete(CityListContract.contentUri, selection, new String[] {host});
                if (cityList != null && !cityList.cities.isEmpty()) {
                    List<ContentValues> rows = new ArrayList<>();
                    for (int i = 0; i < cityList.cities.size(); i++) {
                        // The row index keeps the server order of the cities.
                        rows.add(NewsFeedPrefs.localCityToValues(host, cityList.cities.get(i), i));
                    }
                    ContentValues[] values = new ContentValues[rows.size()];
                    store.context.getContentResolver().bulkInsert(CityListContract.contentUri, rows.toArray(values));
                }
            }

            NewsFeedPrefs.setUserHost(request.feed.newsFeedUrl);
            List<FeedType> mergedCategories = mergeSelectedCategories(hostBeingUsed, categories);

            // Saved before building CategoryData so the delivered lists come from the merged rows.
            parent.store.saveCities(mergedCategories);
            NewsFeedPrefs.setCategoriesHost(hostBeingUsed);
            saveLocalCity(cityName);
            deliverResult(
                new CategoryData(
                    request.feed,
                    request.flags,
                    request.deviceId,
                    parent.store.getSupportedCities(),
                    parent.store.getSelectedCities()));
        }
    }
}
