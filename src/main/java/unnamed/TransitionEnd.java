/*
 * End callback from FragmentNavigator2.transition. It clears the navigator's current transition if
 * it is still this one, then runs the caller's follow-up, such as AttachFragment or
 * DetachFragment.
 */
package unnamed;

final class TransitionEnd implements Runnable
{
    final FragmentNavigator2 navigator;

    final Transition transition;

    final Runnable onEnd;

    TransitionEnd(FragmentNavigator2 navigator, Transition transition, Runnable onEnd)
    {
        this.navigator = navigator;

        this.transition = transition;

        this.onEnd = onEnd;
    }

    @Override
    public final void run()
    {
        FragmentNavigator2.forgetTransition(navigator, transition);

        onEnd.run();
    }
}
