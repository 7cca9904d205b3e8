/*
 * Replay button: clears flag 16, which the share buttons set, then releases the video view and
 * makes it the active video again.
 */
package unnamed;

import android.view.View;

final class ClipDetailReplaceListener implements View.OnClickListener {
    private final VideoDetailFragment owner;

    ClipDetailReplaceListener(VideoDetailFragment detailFragment) {
        this.owner = detailFragment;
    }

    @Override
    public final void onClick(View view) {
        VideoDetailFragment detailFragment = this.owner;
        detailFragment.clip.removeFlag(16);
        detailFragment.videoView.release();
        detailFragment.setActiveVideo(detailFragment.videoView);
    }
}
