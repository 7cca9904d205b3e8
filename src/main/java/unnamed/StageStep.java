/*
 * Runs once for each scheduled bit of the current stage. For example, a stage mask of 0b110
 * schedules two steps. The first leaves one remaining, and the second reaches zero. It then either
 * finishes, on the last stage, by cancelling pending and running onComplete, or it runs onStep and
 * schedules the next stage.
 */
package unnamed;

final class StageStep implements Runnable
{
    private final StagedAnimator owner;

    StageStep(StagedAnimator owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        StagedAnimator animator = owner;

        int count = --animator.remaining[animator.stage];

        animator.done++;

        if (count == 0)
        {
            if (animator.isLastStage())
            {
                animator.cancelPending();

                if (animator.onComplete != null)
                {
                    animator.onComplete.run();
                }
            }
            else
            {
                if (animator.onStep != null)
                {
                    animator.onStep.run();
                }

                animator.scheduleNext();
            }
        }
    }
}
