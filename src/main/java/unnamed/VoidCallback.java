/*
 * Callback with one no-argument method, onReady.
 */
package unnamed;

public interface VoidCallback {
    void onReady();
}
