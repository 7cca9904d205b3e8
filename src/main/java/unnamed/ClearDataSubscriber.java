/*
 * Reacts to bus events that clear browsing data, reset private mode or change the cookie setting,
 * on behalf of the BrowsingModeController that registers it in attach.
 */
package unnamed;

import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebViewDatabase;

final class ClearDataSubscriber {
    final BrowsingModeController owner;

    private ClearDataSubscriber(BrowsingModeController owner) {
        this.owner = owner;
    }

    /**
     * The byte argument is ignored; it only selects this constructor.
     */
    ClearDataSubscriber(BrowsingModeController owner, byte ignored) {
        this(owner);
    }

    @Subscribe
    public final void onClearAllData(ClearSiteDataEvent event) {
        // Stops the cookie store and deletes both saved cookie jars, then clears the cache, web
        // storage, form data, SSL choices and client certificate choices.
        CookieStore.stop();
        AppContext.getPreferences(PrefName.TURBO).edit().remove("cm.private_cs").remove("cm.default_cs.2").apply();
        FeatureChecks.clearCache2();
        WebStorage.getInstance().deleteAllData();
        FeatureChecks.clearFormData2();
    }

    @Subscribe
    public final void onClearCredentials(ClearPasswordsEvent event) {
        // Takes its context from the owner's container, so attach must already have run.
        WebViewDatabase.getInstance(owner.container.getContext()).clearUsernamePassword();
    }

    @Subscribe
    public final void onResetPrivateMode(PrivateModeResetEvent event) {
        BrowsingModeController.resetPrivateData();
    }

    @Subscribe
    public final void onPreferenceChanged(SettingChangedEvent event) {
        if ("accept_cookies".equals(event.key)) {
            CookieManager instance = CookieManager.getInstance();
            boolean acceptCookies = AppInitializer.getSettingsManager().getCookiePolicy() != CookiePolicy.BLOCKED;
            instance.setAcceptCookie(acceptCookies);
        }
    }
}
