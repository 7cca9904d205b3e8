/*
 * Click handler for a video post's description that sends a "holder" event only when the text has
 * no selection.
 */
package unnamed;

import android.view.View;

final class DescriptionClickListener implements View.OnClickListener {

    private final VideoPostHolder holder;
    private final ItemEventListener listener;

    DescriptionClickListener(VideoPostHolder holder, ItemEventListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // A TextView reports negative selection offsets when nothing is selected.
        if (holder.description.getSelectionStart() < 0 || holder.description.getSelectionEnd() < 0) {
            listener.onItemEvent(holder, view, holder.getItem(), "holder");
        }
    }
}
