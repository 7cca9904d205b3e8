package unnamed;

import android.view.View;

/**
 * Shares the clip to the app of this button and sets flag 16 on the clip, as the other share
 * listeners do.
 */
final class ClipVideoActionThreeListener implements View.OnClickListener {
    private final VideoDetailFragment owner;

    ClipVideoActionThreeListener(VideoDetailFragment detailFragment) {
        this.owner = detailFragment;
    }

    @Override
    public final void onClick(View view) {
        VideoDetailFragment detailFragment = this.owner;
        ActionTracker.shareToFacebook(view.getContext(), detailFragment.clip, "clip_detail_video");
        detailFragment.clip.addFlag(16);
    }
}
