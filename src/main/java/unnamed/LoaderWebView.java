/*
 * Creates a WebView set up for background page loads. It reports a single status code to its
 * listener and then destroys itself. Completion comes either from the client's page-finished
 * callback or from a timeout task posted on each loadUrl. finish clears the listener so that only
 * the first completion is delivered.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

final class LoaderWebView extends WebView {
    final WebPageLoader owner;
    private final Runnable timeoutTask = new LoaderWebViewTimeoutTask(this);
    private StatusCallback2 listener;

    LoaderWebView(final WebPageLoader owner, final Context context, final StatusCallback2 listener) {
        super(context);
        this.owner = owner;
        this.listener = listener;

        try {
            // Below API 17, these named JavaScript interfaces are removed, and any exception from
            // doing so is ignored.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                removeJavascriptInterface("searchBoxJavaBridge_");
                removeJavascriptInterface("accessibility");
                removeJavascriptInterface("accessibilityTraversal");
            }
        } catch (Exception ignored) {}

        WebSettings settings = getSettings();
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        // Network images are blocked, and multiple windows, script-opened windows and geolocation
        // are turned off.
        settings.setBlockNetworkImage(true);
        settings.setGeolocationEnabled(false);
        settings.setUserAgentString(WebPage.buildUserAgent(this, AppInitializer.getSettingsManager().getUserAgent()));

        // The client calls finish with its recorded status when the page completes.
        setWebViewClient(new LoaderWebViewClient(owner, this::finish));
    }

    final void finish(int statusCode) {
        // A null listener means finish already ran, so later calls from the timeout or the client
        // do nothing.
        StatusCallback2 listener = this.listener;
        if (listener != null) {
            UiThreads.cancel(timeoutTask);
            destroy();
            listener.onResult(statusCode);
            this.listener = null;
        }
    }

    @Override
    public final void loadUrl(final String url) {
        // Each load restarts the timer; if finish has not run within TIMEOUT_MILLIS (two minutes),
        // the task calls finish with 404.
        UiThreads.cancel(timeoutTask);
        UiThreads.postDelayed(timeoutTask, WebPageLoader.TIMEOUT_MILLIS);
        super.loadUrl(url);
    }
}
