/*
 * Click handler on the fullscreen controls' share button that shares the clip to Facebook through
 * ActionTracker, tagged with the fullscreen play source string.
 */
package unnamed;

import android.view.View;

final class ShareTrackListener implements View.OnClickListener {
    private final FullscreenVideoDelegate owner;

    ShareTrackListener(FullscreenVideoDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        FullscreenVideoDelegate owner = this.owner;
        ActionTracker.shareToFacebook(owner.getContext(), owner.clip, "fullscreen_video_play");
    }
}
