/*
 * Click listener that reports a share event to the listener, with the clicked view and the
 * holder's current item.
 */
package unnamed;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    private final VideoHolder holder;
    private final ItemEventListener listener;

    ShareClickListener(VideoHolder videoHolder, ItemEventListener itemEventListener) {
        holder = videoHolder;
        listener = itemEventListener;
    }

    public final void onClick(View view) {
        VideoHolder videoHolder = holder;
        listener.onItemEvent(videoHolder, view, videoHolder.getItem(), "share");
    }
}
