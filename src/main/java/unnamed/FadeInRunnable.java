/*
 * Delayed task posted by AlphaVisibilityAnimator. When it runs, it fades the primary views to 0.9
 * over 2000 ms, but only if autoHide is still on and the list is non-empty.
 */
package unnamed;

final class FadeInRunnable implements Runnable {
    final AlphaVisibilityAnimator owner;

    FadeInRunnable(AlphaVisibilityAnimator owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AlphaVisibilityAnimator owner = this.owner;
        if (owner.autoHide && !owner.primaryViews.isEmpty()) {
            owner.fadeIn(2000, owner.primaryViews);
        }
    }
}
