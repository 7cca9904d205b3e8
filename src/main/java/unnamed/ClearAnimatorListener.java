/*
 * When the holder's state-change animation set ends, including after a cancel, drops the holder's
 * animator reference so that nothing still holds the finished set.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ClearAnimatorListener extends AnimatorListenerAdapter {
    final MediaDownloadViewHolder holder;

    ClearAnimatorListener(MediaDownloadViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        MediaDownloadViewHolder.clearAnimator(holder);
    }
}
