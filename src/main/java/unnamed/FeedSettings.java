/*
 * Lazy singleton that serves two integer thresholds from the news feed's filter settings, falling
 * back to 30 and 50 while the settings or a field are missing. It subscribes to the filter
 * observer only once the session's news source is the news feed, either at creation or on the
 * first switch to it. A reset of the observed value clears the settings and subscribes again.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class FeedSettings implements IntRange {
    /**
     * Created on the first getInstance call, with no locking.
     */
    private static FeedSettings instance;
    public FilterSettings settings;
    private final ValueObserver<FilterSettings> settingsListener = new ValueObserver() {
        @Override
        public final void onReset() {
            FeedSettings.this.settings = null;
            FeedSettings.this.subscribe();
        }

        @Override
        public final void onValueChanged(Object obj) {
            FeedSettings.this.settings = (FilterSettings) obj;
        }
    };

    /**
     * The one-shot source listener removes itself before subscribing, so later switches back to
     * the news feed do not subscribe again.
     */
    private FeedSettings() {
        if (AppInitializer.getSessionTracker().getNewsSource() == NewsSource2.NewsFeed) {
            subscribe();
        } else {
            AppInitializer.getSessionTracker().addListener(new NewsSourceListener() {
                @Override
                public final void onSourceChanged(NewsSource2 newsSourceType) {
                    if (newsSourceType == NewsSource2.NewsFeed) {
                        AppInitializer.getSessionTracker().removeListener(this);
                        FeedSettings.this.subscribe();
                    }
                }
            });
        }
    }

    /**
     * Looks up the item's label, then the fallback key; returns null for a null map or when
     * neither key is present.
     */
    static List<Tag> getSourcesFor(ContentItem contentItem, Map<String, List<Tag>> map) {
        if (map == null) {
            return null;
        }
        List<Tag> list = map.get(contentItem.label);
        return list == null ? map.get("fallback") : list;
    }

    public static FeedSettings getInstance() {
        if (instance == null) {
            instance = new FeedSettings();
        }
        return instance;
    }

    @Override
    public final int getStart() {
        return (this.settings == null || this.settings.durationThreshold == null) ? 30 : this.settings.durationThreshold.intValue();
    }

    @Override
    public final int getEnd() {
        return (this.settings == null || this.settings.percentThreshold == null) ? 50 : this.settings.percentThreshold.intValue();
    }

    final void subscribe() {
        AppContext.getInstance().getNewsFeed().observeFilters(this.settingsListener);
    }
}
