/*
 * Runs stages given as bit masks, with one step per set bit. It advances to the next stage once
 * every step of the current one has run, and calls onComplete after the last stage. Progress is
 * the number of steps done over all steps. start separately posts a delayed FinishStep, which runs
 * a pending runnable unless the run has completed.
 */
package unnamed;

public final class StagedAnimator
{
    /**
     * Steps still to run in each stage, rebuilt by begin.
     */
    int[] remaining;

    public Runnable onStep;

    public Runnable onComplete;

    public int delay;

    Runnable pending;

    private int[] masks;

    private int total = 0;

    int done = 0;

    /**
     * -1 before the first stage, and scheduleNext pre-increments it to 0.
     */
    int stage = -1;

    public StagedAnimator(int[] masks)
    {
        this.masks = masks;
    }

    /**
     * For example, masks {0b11, 0b100} give a total of 3, so after two steps the progress is 2/3.
     */
    public final float getProgress()
    {
        return MathUtils.clamp((float) done / total, 0f, 1f);
    }

    /**
     * Any earlier pending runnable is cancelled first. A null runnable posts nothing, which reset
     * relies on.
     */
    public final void start(Runnable runnable)
    {
        cancelPending();

        pending = runnable;

        if (pending != null)
        {
            UiThreads.postDelayed(new FinishStep(this), delay);
        }
    }

    public final void reset()
    {
        onStep = null;

        onComplete = null;

        start(null);
    }

    final void cancelPending()
    {
        if (pending != null)
        {
            UiThreads.cancel(pending);

            pending = null;
        }
    }

    public final void begin()
    {
        done = 0;

        stage = -1;

        this.total = 0;

        // The per-stage counters and the running total are rebuilt on every begin, so the total
        // does not grow across repeated begins.
        remaining = new int[masks.length];

        for (int i = 0; i < masks.length; ++i)
        {
            int mask = masks[i];

            int total = 0;

            // counts the set bits of the stage mask
            while (mask != 0)
            {
                // For example, 0b1011 loses one set bit per pass and takes three passes.
                mask &= mask - 1;

                total++;
            }

            remaining[i] = total;

            this.total += total;
        }

        scheduleNext();
    }

    final void scheduleNext()
    {
        // A stage must remain. begin therefore needs at least one mask, and StageStep calls this
        // only when not on the last stage.
        int mask = masks[++stage];

        while (mask != 0)
        {
            // mask & -mask isolates the lowest set bit; for example, 0b1010 gives 0b0010. Each bit
            // is passed to the scheduler with its own StageStep.
            int lowerBit = mask & -mask;

            mask &= ~lowerBit;

            TaskScheduler.schedule(new StageStep(this), lowerBit);
        }
    }

    final boolean isLastStage()
    {
        return stage == masks.length - 1;
    }
}
