/*
 * Finishes one add animation for SlideItemAnimator: reports the holder finished, then drops it
 * from addAnimations so isRunning() stops counting it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

final class AddFinishListener extends SlideAnimationEndListener {
    private final SlideItemAnimator parent;

    AddFinishListener(SlideItemAnimator owner, RecyclerView.ViewHolder holder) {
        super(owner, holder);
        parent = owner;
    }

    protected final void onFinished() {
        parent.dispatchAnimationFinished(holder);
        parent.addAnimations.remove(holder);
    }
}
