/*
 * Runnable that calls its owner's callback, then re-posts the owner's task on the owner's handler
 * after the owner's interval while the owner is running.
 */
package unnamed;

public final class RepeatTask implements Runnable
{
    final Repeater owner;

    protected RepeatTask(final Repeater owner)
    {
        this.owner = owner;
    }

    public final void schedule()
    {
        owner.handler.postDelayed(owner.task, owner.interval);
    }

    // See Runnable#run.
    @Override
    public final void run()
    {
        if (owner.callback != null)
            owner.callback.onRepeat();
        if (owner.running)
            schedule();
    }
}
