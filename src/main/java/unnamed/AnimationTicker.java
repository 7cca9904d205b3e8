/*
 * Posts itself once to the row view when the progress animator ends, then restarts the animation
 * if the row is still attached or stops it otherwise; pending merges repeated schedules into one
 * post.
 */
package unnamed;

final class AnimationTicker implements Runnable {
    final ProgressAnimator2 owner;
    private boolean pending;

    AnimationTicker(ProgressAnimator2 animator) {
        this.owner = animator;
    }

    public final void schedule() {
        if (!pending) {
            pending = true;
            owner.holder.itemView.post(this);
        }
    }

    @Override
    public final void run() {
        pending = false;
        if (ViewUtils4.isAttachedToWindow(owner.holder.itemView)) {
            owner.startAnimation();
        } else {
            owner.stopAnimation();
        }
    }
}
