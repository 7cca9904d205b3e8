/*
 * On any ready result, null included, flushes the store so the next pending slot starts loading.
 */
package unnamed;

final class FlushCallback implements AdReadyCallback {
    private final AdStore store;

    FlushCallback(AdStore adStore) {
        store = adStore;
    }

    public final void onAdReady(LoadedAdItem ad) {
        store.flush();
    }
}
