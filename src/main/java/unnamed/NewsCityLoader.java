/*
 * Tracks the current device request and its local-news cities, and uploads the subscribed cities
 * with retry. It observes the DeviceIdLoader, which delivers userInfo through onValueChanged;
 * getCityFeed then loads the city list lazily from settings. activeRequest and listener are shared
 * with CityUpdateRetryListener and CityUpdateDoneRunnable, which resend or clear the pending
 * upload. onReset drops all of this state, stops the timer and registers again.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URL;
import java.util.List;

public final class NewsCityLoader implements ValueObserver {
    public final NewsFeedPrefs settings;
    public final ConnectivityMonitor httpClient;
    public final ApiFactory services;
    private final DeviceIdLoader registry;
    public DeviceIdRequest userInfo;
    private CityList cityFeed;
    /**
     * The upload currently in flight or waiting for retry. The retry and done helpers compare it
     * by identity.
     */
    public CityUpdateRequest activeRequest;
    public RetryTimer listener;

    public NewsCityLoader(NewsFeedPrefs settings, ConnectivityMonitor httpClient, DeviceIdLoader registry, ApiFactory services) {
        this.settings = settings;
        this.httpClient = httpClient;
        this.registry = registry;
        this.services = services;
        // Registration happens in the constructor, so the loader starts observing as soon as it
        // exists.
        this.register();
    }

    private void register() {
        this.registry.addListener(this);
    }

    @Override
    public final void onReset() {
        this.userInfo = null;
        this.cityFeed = null;
        this.activeRequest = null;
        if (this.listener != null) {
            // The timer is stopped before being dropped, so a pending tick cannot resend an upload
            // that no longer exists.
            this.listener.stop();
            this.listener = null;
        }

        this.register();
    }

    /**
     * Sends the subscribed cities to the server; on success the timer is stopped and runnable
     * runs, on failure the timer is started so CityUpdateRetryListener can retry.
     */
    public final void requestCityUpdate(final CityUpdateRequest request, final Runnable runnable, RetryTimer timer) {
        final ValueConsumer<Boolean> result = new ValueConsumer<Boolean>() {
            @Override
            public final void accept(Boolean success) {
                if (success) {
                    timer.stop();
                    runnable.run();
                } else {
                    timer.start();
                }

            }
        };
        URL hostUrl = request.user.feed.newsFeedUrl;
        final List<String> cities = NewsFeedPrefs.getSubscribedCities(hostUrl);
        String payload = request.buildCityPayload(cities);
        // No subscribed cities means a null list and so a null payload. This counts as done: the
        // timer is stopped and runnable runs without any request.
        if (TextUtils.isEmpty(payload)) {
            result.accept(true);
        } else {
            URL url = request.user.feed.newsFeedUrl;
            Uri uri = (new Uri.Builder()).scheme(url.getProtocol()).encodedAuthority(url.getAuthority()).encodedPath(url.getPath()).appendEncodedPath("v1/localnews/user/update").build();
            request.connection.onResponseReceived(new ApiRequest(uri.toString(), "application/json", payload), new FeedCallback() {
                @Override
                public final void onFailure() {
                    NewsFeedPrefs prefs = request.settings;
                    List<String> list = NewsFeedPrefs.getSubscribedCities(hostUrl);
                    // Reads the subscribed cities again. If they changed since the payload was
                    // built, this reports false, so the timer starts and the next tick sends the
                    // new list; otherwise it reports true.
                    if (cities != null && list != null && !cities.equals(list)) {
                        if (result != null) {
                            result.accept(false);
                        }
                    } else if (result != null) {
                        result.accept(true);
                    }

                }

                @Override
                public final void onResult(boolean success, String data) {
                    if (result != null) {
                        result.accept(false);
                    }

                }
            });
        }
    }

    @Override
    public final void onValueChanged(Object value) {
        this.userInfo = (DeviceIdRequest)value;
    }

    public final CityList getCityFeed() {
        if (this.cityFeed == null && this.userInfo != null) {
            // Cached until onReset. Stays null while no device request has arrived.
            this.cityFeed = this.settings.getLocalNewsCities(this.userInfo.feed.newsFeedUrl);
        }

        return this.cityFeed;
    }
}
