package unnamed;

/**
 * Ends a removal: reports the holder finished and drops it from the running removals.
 */
final class RemoveFinishListener extends AnimationEndListener {
    private final SlideItemAnimator parent;

    RemoveFinishListener(SlideItemAnimator owner, BaseViewHolder holder) {
        super(owner, holder);
        parent = owner;
    }

    protected final void onFinished() {
        parent.dispatchAnimationFinished(holder);
        parent.removeAnimations.remove(holder);
    }
}
