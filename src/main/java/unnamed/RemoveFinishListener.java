/*
 * Finishes one removal animation for SlideItemAnimator: reports the holder finished and drops it
 * from removeAnimations so isRunning() stops counting it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

final class RemoveFinishListener extends SlideAnimationEndListener {
    private final SlideItemAnimator parent;

    RemoveFinishListener(SlideItemAnimator owner, RecyclerView.ViewHolder holder) {
        super(owner, holder);
        parent = owner;
    }

    protected final void onFinished() {
        parent.dispatchAnimationFinished(holder);
        parent.removeAnimations.remove(holder);
    }
}
