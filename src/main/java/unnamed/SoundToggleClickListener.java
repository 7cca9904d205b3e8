/*
 * Click listener for the video container; it flips the shared sound flag and reports the new state
 * to the listener.
 */
package unnamed;

import android.view.View;

final class SoundToggleClickListener implements View.OnClickListener {
    private final VideoHolder holder;
    private final ItemEventListener listener;

    SoundToggleClickListener(VideoHolder videoHolder, ItemEventListener itemEventListener) {
        holder = videoHolder;
        listener = itemEventListener;
    }

    public final void onClick(View view) {
        holder.toggleSoundAndReport(listener);
    }
}
