/*
 * Reacts to download events delivered to its @EventHandler methods and keeps the adapter's list
 * and rows in step. User-initiated events rebuild the whole list and redraw when the download is
 * relevant. Other events, except removal and flag events, redraw that download's row, and task
 * events may first insert a newly listed download. Finish events also refresh an open action menu
 * for that download, and queue updates redraw every visible row.
 */
package unnamed;

final class DownloadEventListener {
    final DownloadAdapter adapter;

    private DownloadEventListener(DownloadAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument only selects the package-visible constructor and is ignored.
     */
    DownloadEventListener(DownloadAdapter adapter, byte ignored) {
        this(adapter);
    }

    @EventHandler
    public final void onDownloadEvent(DownloadEvent event) {
        // A started task counts only if its download is already listed, a request only if its
        // download is visible, and any other user event always counts.
        if (event.fromUser) {
            boolean refreshUi;
            DownloadAdapter adapter = this.adapter;
            if (event instanceof TaskStartedEvent) {
                refreshUi = adapter.list.items.contains(event.download);
            } else if (event instanceof DownloadRequestTask) {
                refreshUi = event.download.visible;
            } else {
                refreshUi = true;
            }
            if (refreshUi) {
                this.adapter.refreshSortedList();
                this.adapter.notifyDataSetChanged();
            }
        } else if (!(event instanceof DownloadRemovedEvent)
                && !(event instanceof DownloadFlagEvent)) {
            if (event instanceof BasicDownloadTask) {
                // A change of status may bring a download into the list (e.g. once it has a name);
                // one already listed keeps its place in the sorted list and has its row updated below.
                boolean listed = this.adapter.list.items.contains(event.download);
                this.adapter.refreshSortedList();
                if (!listed && this.adapter.list.items.contains(event.download)) {
                    // Adds one for the header; for example, list index 0 becomes adapter position
                    // 1.
                    this.adapter.notifyItemInserted(this.adapter.list.items.indexOf(event.download) + 1);
                }
            }
            // Runs for listed and new downloads alike; the holder is null when the row is off
            // screen.
            DownloadViewHolder holder = this.adapter.findHolderById(event.download.id);
            if (holder != null) {
                holder.updateAll(false, true);
            }
        }
        if (event instanceof DownloadFinishedEvent) {
            // Compares the open row's adapter id, which is the download id, with the finished
            // download.
            if (this.adapter.openHolder != null &&
                    this.adapter.openHolder.getItemId() == event.download.id) {
                this.adapter.actionMenu.refreshView();
            }
        }
    }

    @EventHandler
    public final void onClearEvent(QueueUpdateEvent event) {
        this.adapter.updateVisibleHolders(false);
    }
}
