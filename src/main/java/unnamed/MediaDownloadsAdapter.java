/*
 * Feeds the media downloads RecyclerView from the public items list, inflating one
 * MediaDownloadViewHolder per row and binding it by position. Holders copy the fragment and
 * wifiOnly at creation, so a later change to wifiOnly reaches new holders only, while
 * getPendingItems and ActionCompletionCallback read the current value. Recycled holders are
 * released through recycle. getPendingItems builds the position and item pairs that
 * ActionCompletionCallback consumes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.opera.android.downloads.media.MediaDownloadsFragment;

import java.util.ArrayList;
import java.util.List;
import android.support.v7.widget.RecyclerView;

public final class MediaDownloadsAdapter extends RecyclerView.Adapter {
    final MediaDownloadsFragment fragment;
    public final List<DownloadItem> items = new ArrayList<>();
    public boolean wifiOnly;
    /**
     * Read once from the fragment's static preference when the adapter is constructed.
     */
    boolean mediaAvailable = MediaDownloadsFragment.preferHighQuality();

    public MediaDownloadsAdapter(MediaDownloadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaDownloadViewHolder(this.fragment, LayoutInflater.from(parent.getContext()).inflate(R.layout.media_download_item, parent, false), this.wifiOnly);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
        MediaDownloadViewHolder holder = (MediaDownloadViewHolder) genericHolder;
        DownloadItem item = this.items.get(position);
        holder.bind(item);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        MediaDownloadViewHolder mediaHolder = (MediaDownloadViewHolder) holder;
        mediaHolder.recycle();
    }

    // Pairs each item with its position, leaving out items whose download was removed.
    public final List<ValuePair<Integer, DownloadItem>> getPendingItems() {
        List<ValuePair<Integer, DownloadItem>> pending = new ArrayList<>(this.items.size());
        // Starting at -1 and incrementing first gives each item its index in items, 0 for the
        // first. Skipped items leave gaps, e.g. with item 1 removed the pairs are (0, a) and (2,
        // c).
        int i = -1;
        for (DownloadItem item : this.items) {
            i++;
            Download download = MediaDownloadsFragment.findDownload(this.fragment, item, this.wifiOnly);
            if (download == null || !download.removed) {
                pending.add(new ValuePair<>(i, item));
            }
        }
        return pending;
    }
}
