/*
 * Ends the outgoing half of a row transition: the old view is hidden and restored to full alpha
 * and scale, and the progress circle is restyled if it is the incoming view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class SwapAnimationEndListener extends AnimatorListenerAdapter {
    final MediaDownloadViewHolder holder;
    final View view;
    final int viewId;

    SwapAnimationEndListener(final MediaDownloadViewHolder holder, final View view, final int viewId) {
        this.holder = holder;
        this.view = view;
        this.viewId = viewId;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        view.setVisibility(View.INVISIBLE);
        MediaDownloadViewHolder.resetView(view);
        if (viewId == R.id.progress_container) {
            holder.updateCircleStyle();
        }
    }
}
