/*
 * Notified when preloading starts; AdPreloader answers by running refresh2.
 */
package unnamed;

public interface PreloadCallback {
    void onPreloadStarted();
}
