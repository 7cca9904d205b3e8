/*
 * Click handler on the fullscreen controls' extra button that sends the clip to the system share
 * flow through ActionTracker, tagged with the fullscreen play source string.
 */
package unnamed;

import android.view.View;

final class ExtraTrackListener implements View.OnClickListener {
    private final FullscreenVideoDelegate owner;

    ExtraTrackListener(FullscreenVideoDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        FullscreenVideoDelegate owner = this.owner;
        ActionTracker.shareToSystem(owner.getContext(), owner.clip, "fullscreen_video_play");
    }
}
