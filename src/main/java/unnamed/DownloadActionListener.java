/*
 * Callbacks a download's menu uses to report that it closed or that delete or open was chosen.
 */
package unnamed;

interface DownloadActionListener {
    void onClose();
    void onDelete(Download download);
    void onOpen(Download download);
}
