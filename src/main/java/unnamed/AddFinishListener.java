package unnamed;

/**
 * Ends an add: reports the holder finished and drops it from the running additions.
 */
final class AddFinishListener extends AnimationEndListener {
    private final SlideItemAnimator parent;

    AddFinishListener(SlideItemAnimator owner, BaseViewHolder holder) {
        super(owner, holder);
        parent = owner;
    }

    protected final void onFinished() {
        parent.dispatchAnimationFinished(holder);
        parent.addAnimations.remove(holder);
    }
}
