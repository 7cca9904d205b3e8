/*
 * A delayed step posted by StagedAnimator.start. Unless the last stage has fully run, it runs the
 * pending runnable. In every case it then clears pending.
 */
package unnamed;

final class FinishStep implements Runnable
{
    private final StagedAnimator owner;

    FinishStep(StagedAnimator owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        StagedAnimator animator = owner;

        boolean complete = animator.isLastStage() && animator.remaining[animator.stage] == 0;

        if (!complete && animator.pending != null)
        {
            animator.pending.run();
        }

        animator.pending = null;
    }
}
