/*
 * Adds a pausable elapsed-time counter to a feed item. It uses SystemClock.elapsedRealtime, which
 * ignores wall-clock changes. start records the start point, pause adds the running span to the
 * total, and update resets the total and the flag.
 */
package unnamed;

import android.os.SystemClock;

public class TimedTask<T> extends FeedItem<T> implements Updatable2 {

    public long accumulatedMillis = 0;
    public long startedAt;

    public TimedTask(int type, String id, T data) {
        super(type, id, data);
    }

    // flag 4096 marks the timer as running
    @Override
    public void update() {
        removeFlag(4096);
        accumulatedMillis = 0;
    }

    public final boolean start() {
        if (!hasFlag(4096)) {
            addFlag(4096);
            startedAt = SystemClock.elapsedRealtime();
            return true;
        }
        return false;
    }

    public final boolean pause() {
        // Returns false only if the task was never started or is already paused; otherwise it
        // clears startedAt so getElapsedMillis stops adding a live span.
        if (startedAt == 0) return false;
        if (hasFlag(4096)) {
            removeFlag(4096);
            accumulatedMillis += SystemClock.elapsedRealtime() - startedAt;
        }
        startedAt = 0;
        return true;
    }

    public final long getElapsedMillis() {
        // For example, 1000 ms already counted plus a run started 250 ms ago returns 1250.
        return startedAt == 0 ? accumulatedMillis : accumulatedMillis + (SystemClock.elapsedRealtime() - startedAt);
    }

    public final boolean isRunning() {
        return super.hasFlag(4096);
    }
}
