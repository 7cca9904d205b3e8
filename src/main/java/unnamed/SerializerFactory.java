/*
 * Creates one shared StateSerializer on first use and returns it afterwards. The engine check in
 * FeatureChecks selects the WebView pickle format; otherwise the history-list format is used.
 */
package unnamed;

public final class SerializerFactory {
    private static StateSerializer serializer;

    public static StateSerializer getSerializer() {
        UiThreads.init();

        if (serializer == null) {
            if (FeatureChecks.isChromeEngine()) {
                serializer = new WebViewStateSerializer();
            } else {
                serializer = new HistoryStateSerializer();
            }
        }
        return serializer;
    }
}
