/*
 * Callbacks DownloadEventHandler2 invokes on a row: removal, change, or other progress events.
 */
package unnamed;

public interface ItemStateListener {
    void onAttached();

    void onDownloadChanged();

    void onRefresh();
}
