/*
 * Runnable that reports a failed cache start to its callback as onResult false with a fixed
 * message.
 */
package unnamed;

final class CacheInitFailure implements Runnable {
    private final JsonCallback callback;

    CacheInitFailure(JsonCallback jsonCallback) {
        this.callback = jsonCallback;
    }

    @Override
    public final void run() {
        this.callback.onResult(false, "cache init failed.");
    }
}
