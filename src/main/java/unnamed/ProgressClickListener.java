/*
 * Click handler on the fullscreen controls' progress view that asks the video to start playing.
 */
package unnamed;

import android.view.View;

final class ProgressClickListener implements View.OnClickListener {
    private final FullscreenVideoDelegate owner;

    ProgressClickListener(FullscreenVideoDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.video.requestPlay();
    }
}
