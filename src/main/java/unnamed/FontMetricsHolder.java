/*
 * Lazily creates one shared FontMetricsLoader and starts it. The class lock makes later or
 * concurrent calls do nothing more.
 */
package unnamed;

public final class FontMetricsHolder {
    public static FontMetricsLoader instance;

    public static synchronized void ensureStarted() {
        if (instance == null) {
            FontMetricsLoader loader = new FontMetricsLoader((byte) 0);
            instance = loader;

            loader.startLoading();
        }
    }
}
