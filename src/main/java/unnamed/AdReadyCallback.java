/*
 * Notified when a pending ad slot resolves; the ad is null if loading failed or was cancelled.
 */
package unnamed;

interface AdReadyCallback {
    void onAdReady(LoadedAdItem ad);
}
