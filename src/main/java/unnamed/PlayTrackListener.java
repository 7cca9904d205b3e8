/*
 * Click handler that the fullscreen controls attach to the button with id play; a click shares the
 * clip to WhatsApp through ActionTracker, tagged with the fullscreen play source string.
 */
package unnamed;

import android.view.View;

final class PlayTrackListener implements View.OnClickListener {
    private final FullscreenVideoDelegate owner;

    PlayTrackListener(FullscreenVideoDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        FullscreenVideoDelegate owner = this.owner;
        ActionTracker.shareToWhatsapp(owner.getContext(), owner.clip, "fullscreen_video_play");
    }
}
