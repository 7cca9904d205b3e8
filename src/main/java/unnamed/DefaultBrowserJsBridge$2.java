/*
 * Runs the bridge's DefaultBrowserCallback.onConfirm and is posted to the UI thread only after the
 * current page proves eligible.
 */
package unnamed;

final class DefaultBrowserJsBridge$2 implements Runnable {
    final DefaultBrowserJsBridge callback;

    DefaultBrowserJsBridge$2(DefaultBrowserJsBridge jsBridge) {
        callback = jsBridge;
    }

    @Override
    public final void run() {
        callback.callback.onConfirm();
    }
}
