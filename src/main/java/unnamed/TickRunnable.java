/*
 * One tick of a StopWatch: it adds the scaled time since the previous tick to the owner's session
 * total, runs the limit callback once when the total passes the limit, and posts itself again
 * while the owner is running.
 */
package unnamed;

public final class TickRunnable implements Runnable {
    final StopWatch owner;

    protected long lastTick;
    protected long lastTickReference;

    protected TickRunnable(StopWatch stopWatch) {
        this.owner = stopWatch;
        lastTick = 0;
        lastTickReference = -1;
    }

    public final void schedule() {
        owner.handler.postDelayed(owner.tickRunnable, owner.frameInterval);
    }

    @Override
    public final void run() {
        // -1 means no reference point has been set yet, so the tick measures from the owner's
        // start time.
        if (lastTickReference == -1) lastTickReference = owner.startTime;

        lastTick = System.currentTimeMillis();
        // For example, 40 ms since the last tick at speed 0.5 adds 20 ms, and the float sum is cut
        // back to a long.
        owner.sessionMillis += (lastTick - lastTickReference) * owner.speed;
        lastTickReference = lastTick;

        if (owner.timeLimit > 0 && owner.limitCallback != null) {
            if (owner.getElapsedMillis() > owner.timeLimit) {
                owner.limitCallback.accept(null);
                // clearLimit drops both the limit and the callback, so the callback runs at most
                // once until both are set again.
                owner.clearLimit();
            }
        }

        if (owner.running) schedule();
    }
}
