/*
 * Receives bus events through its @Subscribe methods and turns each into a static call on
 * NetworkStateNotifier or into a push request. Most handlers forward unconditionally. Navigation,
 * connectivity and preference-change events are filtered first. The class keeps no state of its
 * own.
 */
package unnamed;

final class NetworkEventSubscriber {
    private NetworkEventSubscriber() {
    }

    NetworkEventSubscriber(byte b) {
        this();
    }

    @Subscribe
    public final void onEvent(ClearSiteDataEvent event) {
        NetworkStateNotifier.clearSiteData();
    }

    @Subscribe
    public final void onEvent(ReloadSettingsEvent event) {
        NetworkStateNotifier.reloadSettings();
    }

    @Subscribe
    public final void onEvent(NavigationEvent2 event) {
        // A push is requested only when the navigated tab has no current URL.
        if (event.tab.getCurrentUrl() == null) {
            PushContentScheduler.requestPush();
        }

    }

    @Subscribe
    public final void onEvent(UserAgentChangedEvent event) {
        NetworkStateNotifier.applyUserAgent(event.userAgent);
    }

    @Subscribe
    public final void onEvent(PushConfig event) {
        NetworkStateNotifier.applyPushEnabled(event.enabled);
    }

    @Subscribe
    public final void onEvent(ConnectivityChangedEvent event) {
        NetworkState state = AppContext.getDeviceInfo().getNetworkState();
        // A disconnected state is ignored. On a connected state, monitoring is started before the
        // state itself is handled.
        if (state.isConnected()) {
            NetworkStateNotifier.startNetworkMonitoring();
            NetworkStateNotifier.handleNetworkState(state);
        }

    }

    @Subscribe
    public final void onEvent(SearchEngineChangedEvent event) {
        // Looks up an engine by a fixed domain and passes whatever the lookup returns straight on.
        SearchBarEngine engine = SearchEngineManager2.getInstance().findEngine("yandex.ru");
        NetworkStateNotifier.onYandexEngine(engine);
    }

    @Subscribe
    public final void onEvent(StringPair2 event) {
        // The install referrer key forwards the install referrer. The six display keys in the next
        // condition all go to onDisplayPrefChanged. Both compression keys reload settings, and any
        // key not listed is ignored.
        if (event.key.equals("install_referrer")) {
            NetworkStateNotifier.handleInstallReferrer(ReferrerUtils.getReferrer(ReferrerType.INSTALL));
        } else if (!event.key.equals("accept_cookies") && !event.key.equals("image_mode")
                && !event.key.equals("obml_text_size") && !event.key.equals("obml_single_column_view")
                && !event.key.equals("text_wrap") && !event.key.equals("obml_protocol")) {
            if (event.key.equals("ga_usage_statistics")) {
                NetworkStateNotifier.onGaUsageChanged();
            } else if (event.key.equals("personalized_ads")) {
                NetworkStateNotifier.onPersonalizedAdsChanged();
            } else if (event.key.equals("feeds")) {
                NetworkStateNotifier.onFeedsChanged();
            } else if (event.key.equals("compression") || event.key.equals("compression_enabled")) {
                NetworkStateNotifier.reloadSettings();
            } else if (event.key.equals("obml_ad_blocking")) {
                NetworkStateNotifier.onAdBlockingChanged();
            }
        } else {
            NetworkStateNotifier.onDisplayPrefChanged();
        }

    }
}
