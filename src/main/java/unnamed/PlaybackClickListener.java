/*
 * Click listener that VideoController puts on its play/pause button only when expanding is
 * allowed; each click runs onPlaybackClick.
 */
package unnamed;

import android.view.View;

final class PlaybackClickListener implements View.OnClickListener {

    private final VideoController controller;

    PlaybackClickListener(VideoController controller) {
        this.controller = controller;

    }

    @Override
    public final void onClick(View view) {
        controller.onPlaybackClick();
    }
}
