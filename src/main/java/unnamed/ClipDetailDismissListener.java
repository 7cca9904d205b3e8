/*
 * Click listener that dismisses the owning VideoDetailFragment.
 */
package unnamed;

import android.view.View;

final class ClipDetailDismissListener implements View.OnClickListener {
    private final VideoDetailFragment owner;

    ClipDetailDismissListener(VideoDetailFragment detailFragment) {
        this.owner = detailFragment;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
