package unnamed;

import android.view.View;

/**
 * The copy-link button: shares the clip through the system chooser, then sets flag 16 on the
 * clip; replay clears that flag.
 */
final class ClipVideoActionOneListener implements View.OnClickListener {
    private final VideoDetailFragment owner;

    ClipVideoActionOneListener(VideoDetailFragment detailFragment) {
        this.owner = detailFragment;
    }

    @Override
    public final void onClick(View view) {
        VideoDetailFragment detailFragment = this.owner;
        ActionTracker.shareToSystem(view.getContext(), detailFragment.clip, "clip_detail_video");
        detailFragment.clip.addFlag(16);
    }
}
