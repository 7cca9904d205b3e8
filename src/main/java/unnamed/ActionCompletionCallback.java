/*
 * Applies a chosen download mode to a batch of list rows when the choice arrives. Each ValuePair
 * holds an adapter position and its DownloadItem, and the fragment lookup decides how that item is
 * handled. Every touched row is redrawn through notifyItemChanged, and the stored Runnable runs
 * once after the whole batch.
 */
package unnamed;

import android.content.Context;

import com.opera.android.downloads.media.MediaDownloadsFragment;

import java.util.List;

final class ActionCompletionCallback implements ValueConsumer {
    final MediaDownloadsAdapter adapter;
    final List list;
    final Context context;
    final Runnable runnable;

    ActionCompletionCallback(MediaDownloadsAdapter adapter, List list, Context context, Runnable runnable) {
        this.adapter = adapter;
        this.list = list;
        this.context = context;
        this.runnable = runnable;
    }

    // Removes items that already have a download and starts the others with the chosen mode.
    @Override
    public final void accept(Object choice) {
        DownloadChoice downloadChoice = (DownloadChoice) choice;
        // The list is cast unchecked, so its entries must be ValuePair<Integer, DownloadItem>, the
        // shape MediaDownloadsAdapter.getPendingItems returns; anything else throws
        // ClassCastException here.
        for (ValuePair<Integer, DownloadItem> entry : (List<ValuePair<Integer, DownloadItem>>) list) {
            int pos = entry.first;
            DownloadItem item = entry.second;
            Download download = MediaDownloadsFragment.findDownload(adapter.fragment, item, adapter.wifiOnly);
            if (download == null) {
                MediaDownloadsFragment.openDownload(adapter.fragment, context, item, adapter.wifiOnly, downloadChoice);
            } else {
                download.cancel();
                // Setting removed is the flag getPendingItems filters on.
                download.setRemoved(true);
                if (download.file != null) {
                    download.file.delete();
                }
            }
            adapter.notifyItemChanged(pos);
        }
        // Runs once after all rows, and also when the list is empty.
        runnable.run();
    }
}
