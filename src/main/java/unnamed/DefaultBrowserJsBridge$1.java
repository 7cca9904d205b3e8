/*
 * Reads the WebView's current URL during a main-thread wait, turning null into an empty string so
 * callers never receive null.
 */
package unnamed;

final class DefaultBrowserJsBridge$1 extends ResultRunnable {
    final DefaultBrowserJsBridge webView;

    DefaultBrowserJsBridge$1(DefaultBrowserJsBridge jsBridge) {
        webView = jsBridge;
    }

    @Override
    public final Object compute() {
        return StringUtils.nullToEmpty(webView.webView.getUrl());
    }
}
