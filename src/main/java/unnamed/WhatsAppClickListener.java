/*
 * Click listener that reports a whatsapp event to the listener, with the clicked view and the
 * holder's current item.
 */
package unnamed;

import android.view.View;

final class WhatsAppClickListener implements View.OnClickListener {
    private final VideoHolder holder;
    private final ItemEventListener listener;

    WhatsAppClickListener(VideoHolder videoHolder, ItemEventListener itemEventListener) {
        holder = videoHolder;
        listener = itemEventListener;
    }

    public final void onClick(View view) {
        VideoHolder videoHolder = holder;
        listener.onItemEvent(videoHolder, view, videoHolder.getItem(), "whatsapp");
    }
}
