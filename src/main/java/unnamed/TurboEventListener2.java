package unnamed;

import com.opera.android.turbo.TurboProxy;

public final class TurboEventListener2 {
    final TurboProxy proxy;

    private TurboEventListener2(TurboProxy turboProxy) {
        this.proxy = turboProxy;
    }

    public TurboEventListener2(TurboProxy turboProxy, byte ignored) {
        this(turboProxy);
    }

    @Subscribe
    public final void onClearBrowsingData(ClearSiteDataEvent event) {
        // Cookies are cleared before the cache.
        TurboProxy.sendCommand(this.proxy, "CLEAR_COOKIES");
        TurboProxy.sendCommand(this.proxy, "CLEAR_CACHE");
    }

    @Subscribe
    public final void onSessionStart(SignalToken event) {
        TurboProxy.onSessionStarted(this.proxy);
    }

    @Subscribe
    public final void onSessionEnd(AdvertisingInfoChangedEvent event) {
        TurboProxy.onSessionEnded(this.proxy);
    }

    @Subscribe
    public final void onTurboStateChanged(NetworkStateEvent event) {
        boolean enabled = TurboProxy.shouldBeEnabled(event.service);
        // With no state change, only an enabled proxy refreshes its connection. Otherwise the
        // proxy is switched and its active state follows the new enabled state.
        if (enabled == TurboProxy.isEnabled(this.proxy)) {
            if (enabled) {
                TurboProxy.refreshConnection(this.proxy);
            }
        } else {
            TurboProxy.setEnabled(this.proxy, enabled);
            TurboProxy.setActive(this.proxy, TurboProxy.isEnabled(this.proxy));
        }
        // Listeners are notified even when nothing changed.
        TurboProxy.notifyStateChanged(this.proxy);
    }

    @Subscribe
    public final void onCompressionPreferenceChanged(UserAgentChangedEvent event) {
        TurboProxy.setUserAgent(this.proxy, event.userAgent);
        TurboProxy.onUserAgentChanged(this.proxy);
    }

    @Subscribe
    public final void onTurboEnabledChanged(TurboRestartEvent event) {
        // Restart the proxy if it is currently enabled.
        if (TurboProxy.isEnabled(this.proxy)) {
            // Off before on, so the proxy fully restarts.
            TurboProxy.setActive(this.proxy, false);
            TurboProxy.setActive(this.proxy, true);
        }
    }

    @Subscribe
    public final void onPageLoadFinished(TurboPageLoadFinishedEvent event) {
        TurboProxy.onPageLoadFinished(this.proxy);
    }

    @Subscribe
    public final void onSettingChanged(StringPair2 event) {
        // A null key throws NullPointerException in a string switch. Unknown keys are ignored.
        switch (event.key) {
            case "image_mode_turbo":
                TurboProxy.updateImageMode(this.proxy);
                return;
            case "accept_cookies":
                TurboProxy.updateCookieMode(this.proxy);
                return;
            case "https_compression":
                TurboProxy.updateHttpsCompression(this.proxy);
                return;
            case "install_referrer":
                TurboProxy.updateInstallReferrer(this.proxy);
                return;
            case "compression_mode":
                TurboProxy.updateCompressionMode(this.proxy);
                return;
            // These three settings share one privacy update.
            case "obml_ad_blocking":
            case "ga_usage_statistics":
            case "personalized_ads":
                TurboProxy.updatePrivacySettings(this.proxy);
                return;
            default:
                return;
        }
    }
}
