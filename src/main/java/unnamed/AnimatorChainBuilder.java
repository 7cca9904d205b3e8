/*
 * Chains slide animations over a ViewTransition's views, passing each view, a start delay and a
 * running accumulated delay to ViewAnimations.createSlide. animateAt must come first to seed both
 * delays. addDelayed and addWithOffset raise the accumulated delay before each slide. animateNext
 * ends the chain by handing its slide to the Transition's setEndAction.
 */
package unnamed;

import android.view.View;

final class AnimatorChainBuilder {

    private final ViewTransition owner;
    private final Transition transition;
    private final boolean entering;
    private int startDelay;
    private int accumulatedDelay;

    private AnimatorChainBuilder(ViewTransition owner, Transition transition, boolean entering) {
        this.owner = owner;
        this.transition = transition;
        this.entering = entering;
    }

    static AnimatorChainBuilder forEnter(ViewTransition owner, Transition transition) {
        return new AnimatorChainBuilder(owner, transition, true);
    }

    static AnimatorChainBuilder forExit(ViewTransition owner, Transition transition) {
        return new AnimatorChainBuilder(owner, transition, false);
    }

    final AnimatorChainBuilder addDelayed(View view, int offset) {
        // This reuses the start delay stored by animateAt. addWithOffset never changes that field,
        // because its parameter shadows it.
        return addWithOffset(view, offset, startDelay);
    }

    final AnimatorChainBuilder animateAt(View view, int startDelay, int accumulatedDelay) {
        this.startDelay = startDelay;
        this.accumulatedDelay = accumulatedDelay;
        ViewAnimations.createSlide(owner.view, view, entering, startDelay, accumulatedDelay);
        return this;
    }

    final void animateNext(View view) {
        Transition transition = this.transition;
        int startDelay = this.startDelay;
        // For ExpandedTransitionHolder.enter, 350 plus two 50 ms offsets gives 450 on arrival
        // here, raised to 500 for the last slide.
        accumulatedDelay += 50;
        transition.setEndAction(ViewAnimations.createSlide(owner.view, view, entering, startDelay, accumulatedDelay));
    }

    final AnimatorChainBuilder addWithOffset(View view, int offset, int startDelay) {
        accumulatedDelay += offset;
        ViewAnimations.createSlide(owner.view, view, entering, startDelay, accumulatedDelay);
        return this;
    }
}
