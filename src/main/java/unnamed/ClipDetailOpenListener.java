/*
 * Play-related button: opens a new detail fragment for the related clip chosen by
 * ClipRelatedLoadCallback, and does nothing until one has been chosen.
 */
package unnamed;

import android.view.View;

final class ClipDetailOpenListener implements View.OnClickListener {
    private final VideoDetailFragment owner;

    ClipDetailOpenListener(VideoDetailFragment detailFragment) {
        this.owner = detailFragment;
    }

    @Override
    public final void onClick(View view) {
        VideoDetailFragment detailFragment = this.owner;
        if (detailFragment.relatedClip != null) {
            VideoDetailFragment.showFragment(DelegateFragment.wrap(new VideoDetailFragment(detailFragment.relatedClip)));
        }
    }
}
