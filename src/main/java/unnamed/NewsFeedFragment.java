/*
 * Keeps the news-server push channel in step with the feed. It requests a push token on creation,
 * on source changes and on notification setting changes, and it refreshes the channel when the
 * feed URL changes. onCreate starts the listeners and onDestroy removes them, so each listener
 * lasts for the fragment's lifetime.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.opera.android.settings.SettingsManager;

import java.net.URL;

public final class NewsFeedFragment extends Fragment implements NewsSourceListener {
    private NotificationSettingsObserver settingsObserver;
    URL lastUrl;
    ObservableValue<NewsFeedData> dataSource;
    private ChangeListener dataListener;

    static void refreshFeed() {
        requestNewsServer();
    }

    private void setListening(boolean isListening) {
        if (isListening) {
            // Subscribes only once; a second call with true while already listening does nothing.
            if (this.dataSource == null) {
                this.dataSource = AppContext.getNews().getFeedController().getFeedData();
                this.dataListener = new ChangeListener() {
                    @Override
                    public final void onChanged() {
                        NewsFeedData feedData = dataSource.value;
                        if (feedData != null) {
                            URL currentUrl = feedData.url;
                            // There is no refresh on the first URL seen, because lastUrl is still
                            // null then. Strings are compared, which avoids URL.equals and its
                            // host lookups.
                            if (lastUrl != null && !lastUrl.toString().equals(currentUrl.toString())) {
                                // URL changed - refresh news server
                                AppContext.getPushManager().refresh(PushChannel.NEWS_SERVER);
                            }
                            lastUrl = currentUrl;
                        }
                    }
                };
                // Seeding lastUrl before adding the listener makes the next change compare against
                // the current URL instead of being treated as the first.
                NewsFeedData initialData = this.dataSource.value;
                if (initialData != null) {
                    this.lastUrl = initialData.url;
                }
                this.dataSource.addListener(this.dataListener);
            }
        } else if (this.dataSource != null) {
            if (this.dataListener != null) {
                this.dataSource.removeListener(this.dataListener);
                this.dataListener = null;
            }
            this.dataSource = null;
        }
    }

    private static void requestNewsServer() {
        AppContext.getPushManager().requestToken(PushChannel.NEWS_SERVER);
    }

    @Override
    public final void onSourceChanged(NewsSource2 source) {
        requestNewsServer();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestNewsServer();
        setListening(true);

        // Register settings observer
        SettingsManager settingsManager = AppInitializer.getSettingsManager();
        // Unregisters any observer left from an earlier onCreate, so only one stays active.
        if (this.settingsObserver != null) {
            this.settingsObserver.unregister();
        }
        this.settingsObserver = new NotificationSettingsObserver(settingsManager) {
            @Override
            public final void onSettingsChanged() {
                NewsFeedFragment.refreshFeed();
            }
        };
        
        AppInitializer.getSessionTracker().addListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the data listener and the source reference, so a later setListening(true) fetches
        // the source again.
        setListening(false);

        // Clean up settings observer
        if (this.settingsObserver != null) {
            this.settingsObserver.unregister();
            this.settingsObserver = null;
        }
        
        AppInitializer.getSessionTracker().removeListener(this);
    }
}
