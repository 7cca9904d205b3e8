/*
 * Receives a download id and, if that download is still listed, deletes it from storage. It also
 * removes the row from the adapter, unless the fragment is being removed.
 */
package unnamed;

import java.util.Collections;

final class PositionRemovalCallback implements ValueConsumer {
    final DownloadAdapter adapter;

    PositionRemovalCallback(DownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void accept(Object value) {
        // The value must be an Integer; its int is widened to compare with the long download ids.
        Integer itemId = (Integer) value;
        Download download = adapter.list.findById(itemId.intValue());
        if (download != null) {
            if (!adapter.fragment.isRemoving()) {
                adapter.computeDiff(Collections.singletonList(download));
            }
            AppContext.getStorageHelper().deleteDownload(download);
        }
    }
}
