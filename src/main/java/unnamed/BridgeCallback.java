/*
 * Receives what FavoritesBridge delivers: finished payloads, saved-page bytes and update bytes.
 */
package unnamed;

interface BridgeCallback {
    void onPayload(SavedPagesPayload p0);

    void onSavedPage(byte[] p0);

    void onUpdate(byte[] p0);
}
