package unnamed;

/**
 * The seconds countdown of the choose-your-own-ad chooser: once started it tells its callback the
 * seconds left each second, then that it has run out. Cancelling stops it where it is; starting
 * again goes on from there.
 */
public final class ChooserCountdownTimer implements Runnable {
    private final CountdownTimerCallback callback;
    public int secondsLeft;
    private boolean running;
    private boolean timedOut;

    public ChooserCountdownTimer(int seconds, CountdownTimerCallback callback) {
        this.secondsLeft = seconds;
        this.callback = callback;
    }

    public void start() {
        if (running || timedOut) {
            return;
        }
        running = true;
        ThreadUtils2.postDelayed(this, 1000);
    }

    public void cancel() {
        if (running) {
            ThreadUtils2.cancel(this);
            running = false;
        }
    }

    /** Whether the countdown ran out (rather than being cancelled by a choice). */
    public boolean isTimedOut() {
        return timedOut;
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        secondsLeft = Math.max(0, secondsLeft - 1);
        callback.onTimerTick(secondsLeft);
        if (secondsLeft == 0) {
            running = false;
            timedOut = true;
            callback.onTimerFinished();
        } else {
            ThreadUtils2.postDelayed(this, 1000);
        }
    }
}
