/*
 * Receives what the download adapter forwards: onDelete reaches onItemRemoved and onOpen reaches
 * onItemAdded.
 */
package unnamed;

public interface DownloadActionListener2 {
    void onItemRemoved(Download download);

    void onItemAdded(Download download);
}
