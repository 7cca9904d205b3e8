/*
 * Click listener for the share panel's close button; it shows the video container again and
 * requests playback.
 */
package unnamed;

import android.view.View;

final class RevealClickListener implements View.OnClickListener {
    private final VideoHolder holder;

    RevealClickListener(VideoHolder videoHolder) {
        holder = videoHolder;
    }

    public final void onClick(View view) {
        holder.revealVideo();
    }
}
