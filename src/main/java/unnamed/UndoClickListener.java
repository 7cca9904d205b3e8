/*
 * Handles the undo footer's button. If a swipe removal is pending, it cancels the scheduled
 * runnable, resets pendingLevel to -1 and notifies that row, so it is drawn as a download again.
 */
package unnamed;

import android.view.View;

final class UndoClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;

    UndoClickListener(DownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        DeferredNotifier deferredNotifier = adapter.undoState;
        if (deferredNotifier.isPending()) {
            // drop the scheduled removal and restore the row
            UiThreads.cancel(deferredNotifier.notifyRunnable);
            // Looks the position up by id in the adapter, so the notification reaches where the
            // row is now rather than where it was swiped.
            int index = ViewUtils.indexOfItemId(deferredNotifier.source, deferredNotifier.pendingLevel);
            deferredNotifier.pendingLevel = -1;
            deferredNotifier.source.notifyItemChanged(index);
        }
    }
}
