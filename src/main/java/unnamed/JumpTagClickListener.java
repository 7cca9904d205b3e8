/*
 * Click listener for the action text and avatar that reports a jump_tag event, with the clicked
 * view and the holder's current item.
 */
package unnamed;

import android.view.View;

final class JumpTagClickListener implements View.OnClickListener {
    private final VideoHolder holder;
    private final ItemEventListener listener;

    JumpTagClickListener(VideoHolder videoHolder, ItemEventListener itemEventListener) {
        holder = videoHolder;
        listener = itemEventListener;
    }

    public final void onClick(View view) {
        VideoHolder videoHolder = holder;
        listener.onItemEvent(videoHolder, view, videoHolder.getItem(), "jump_tag");
    }
}
