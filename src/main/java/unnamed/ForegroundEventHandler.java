/*
 * Drives the shared ForegroundTimer from bus events and reports timed spans to its listeners.
 * Start-page activation sets running and the start time; session end and start-page deactivation
 * stop the timer and report the elapsed uptime. Showing and hiding the main activity keeps a
 * count: the first show restarts the clock, and the last hide reports the span so far without
 * stopping the timer.
 */
package unnamed;

import android.os.SystemClock;

final class ForegroundEventHandler {
    final ForegroundTimer timer;

    ForegroundEventHandler(ForegroundTimer timer) {
        this.timer = timer;
    }

    @Subscribe
    public final void onEvent(SessionEndEvent event) {
        if (this.timer.running) {
            this.timer.running = false;
            long timeMs = SystemClock.uptimeMillis() - this.timer.startMs;
            for (DurationListener l : this.timer.listeners) {
                l.onDuration(timeMs);
            }
        }
    }

    @Subscribe
    public final void onEvent(StartpageActivatedEvent event) {
        this.timer.running = true;
        this.timer.startMs = SystemClock.uptimeMillis();
    }

    @Subscribe
    public final void onEvent(StartpageDeactivatedEvent event) {
        if (this.timer.running) {
            this.timer.running = false;
            long startSessionTimeMs = SystemClock.uptimeMillis() - this.timer.startMs;
            for (DurationListener l : this.timer.listeners) {
                l.onDuration(startSessionTimeMs);
            }
        }
    }

    @Subscribe
    public final void onEvent(MainActivityShownEvent event) {
        this.timer.shownCount++;
        // Example: activated at 1000 ms and hidden at 4000 reports 3000; shown again at 10000
        // restarts the clock, so deactivation at 12000 reports 2000 and hidden time is left out.
        if (this.timer.shownCount == 1 && this.timer.running) {
            this.timer.startMs = SystemClock.uptimeMillis();
        }
    }

    @Subscribe
    public final void onEvent(MainActivityHiddenEvent event) {
        this.timer.shownCount--;
        if (this.timer.shownCount == 0 && this.timer.running) {
            long timeMs = SystemClock.uptimeMillis() - this.timer.startMs;
            for (DurationListener l : this.timer.listeners) {
                l.onDuration(timeMs);
            }
        }
    }
}
