/*
 * Derives the current news source from the Suggestions data its ProfileListener supplies. When the
 * derived source changes, it saves the ordinal in the general preferences, tells each registered
 * listener and posts a SourceEvent. Reading the source recomputes it first, so a read can also
 * fire these notifications.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.HashSet;

public final class NewsSourceManager {
    private NewsSource2 currentSource = NewsSource2.None;
    public final ProfileListener profileListener = new ProfileListener(this);
    private final HashSet<NewsSourceListener> listeners = new HashSet<>();
    /**
     * Null until the profile delivers a value and again after a reset, which makes the source
     * None.
     */
    Suggestions feedManager;

    public static NewsSource2 getLastActiveSource() {
        int code = AppContext.getPreferences(PrefName.GENERAL)
                .getInt("last_active_news_source", NewsSource2.None.ordinal());
        // The stored value is an ordinal, as updateSource writes it; with nothing saved, None is
        // returned.
        return NewsSource2.values()[code];
    }

    final void updateSource() {
        NewsSource2 newSource = NewsSource2.None;
        if (feedManager != null) {
            // Without a feed manager the source is None. It is Discover when the chosen edition is
            // a Discover region or not a news feed language, and NewsFeed otherwise.
            newSource = feedManager.regions.contains(feedManager.language)
                    || !feedManager.languages.contains(feedManager.language)
                    ? NewsSource2.Discover : NewsSource2.NewsFeed;
        }
        if (currentSource != newSource) {
            currentSource = newSource;
            final SharedPreferences prefs = AppContext.getPreferences(PrefName.GENERAL);
            prefs.edit().putInt("last_active_news_source", newSource.ordinal()).apply();
            // Iterates a copy so listeners may add or remove themselves while being notified.
            for (NewsSourceListener listener : new HashSet<>(listeners)) {
                listener.onSourceChanged(newSource);
            }
            EventBus.post(new SourceEvent(newSource));
        }
    }

    public final void addListener(NewsSourceListener listener) {
        listeners.add(listener);
    }

    public final NewsSource2 getCurrentSource() {
        return getNewsSource();
    }

    public final NewsSource2 getNewsSource() {
        updateSource();
        return currentSource;
    }

    public final void removeListener(NewsSourceListener listener) {
        listeners.remove(listener);
    }
}
