/*
 * Animator end action installed by setEndAction. It ends its transition without running finish.
 */
package unnamed;

final class TransitionEndAction implements Runnable
{
    final Transition transition;

    TransitionEndAction(Transition transition)
    {
        this.transition = transition;
    }

    @Override
    public final void run()
    {
        transition.end();
    }
}
