/*
 * Builds the browser's standard WebView with zoom and wide viewport on, plugins off, and DOM
 * storage and JavaScript on. Form and password saving are off, geolocation and the user agent come
 * from app settings, and the given chrome client is installed. Passing true as the third argument
 * skips raising the render priority.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;

import com.opera.android.settings.SettingsManager;

public final class ConfiguredWebView extends JsWebView {
    public ConfiguredWebView(Context context, BaseChromeClient baseChromeClient) {
        this(context, baseChromeClient, false);
    }

    public ConfiguredWebView(Context context, BaseChromeClient baseChromeClient, boolean z) {
        super(context);
        // Reads the private field mFastScrollEnabled by reflection, defaulting to false, and shows
        // the vertical scrollbar when it is set.
        if (Reflect.getFieldValue(this, "mFastScrollEnabled", Boolean.FALSE)) {
            setVerticalScrollBarEnabled(true);
        }
        if (!z) {
            FeatureChecks.raiseRenderPriority();
        }
        WebSettings settings = getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setPluginState(WebSettings.PluginState.OFF);
        settings.setLightTouchEnabled(false);
        // Multiple windows are allowed only when the chrome client has a listener, because
        // BaseChromeClient refuses every window request without one. baseChromeClient itself must
        // therefore be non-null.
        settings.setSupportMultipleWindows(baseChromeClient.listener != null);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setNeedInitialFocus(false);
        FeatureChecks.configure(this);
        FeatureChecks.configureGeolocation(this);
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        SettingsManager settingsManager = AppInitializer.getSettingsManager();
        settings.setGeolocationEnabled(settingsManager.isEnabled("geolocation"));
        settings.setUserAgentString(WebPage.buildUserAgent(this, settingsManager.getUserAgent()));
        setFocusable(true);
        setFocusableInTouchMode(true);
        setWebChromeClient(baseChromeClient);
        setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
