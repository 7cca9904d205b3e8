/*
 * Measures elapsed time, scaled by speed, by posting a TickRunnable on a Handler every
 * frameInterval milliseconds, about 30 times a second at the default 33. Each tick adds the scaled
 * wall-clock delta to sessionMillis. stop folds that into accumulatedMillis, so getElapsedMillis
 * reports the total across start and stop cycles. An optional time limit runs limitCallback once,
 * as soon as a tick sees the total pass it.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public final class StopWatch {

    protected HandlerThread handlerThread;
    protected volatile boolean running = false;

    protected int frameInterval = 33;
    protected boolean useHandlerThread = false;

    protected TickRunnable tickRunnable = new TickRunnable(this);
    protected Handler handler;
    protected long startTime = 0;
    protected long sessionMillis = 0;
    protected long accumulatedMillis = 0;
    protected float speed = 1f;
    protected long timeLimit = 0;
    protected ValueConsumer<Void> limitCallback;

    public StopWatch() {
        this((byte) 0);
    }

    private StopWatch(byte unused) {
        // The no-argument Handler binds to the calling thread's Looper, so the stopwatch must be
        // created on a thread that has one.
        handler = new Handler();
    }

    public final void clearLimit() {
        timeLimit = 0;
        limitCallback = null;
    }

    public final void setTimeLimit(long ms) {
        timeLimit = ms;
    }

    public final void setLimitCallback(ValueConsumer<Void> limitCallback) {
        this.limitCallback = limitCallback;
    }

    public final void start() {
        if (!running) {
            running = true;
            startTime = System.currentTimeMillis();
            tickRunnable.lastTickReference = startTime;
            // With useHandlerThread set, ticks run on a new background thread instead of the
            // creating thread's looper, and stop quits that thread.
            if (useHandlerThread) {
                handlerThread = new HandlerThread("ExoMedia_StopWatch_HandlerThread");
                handlerThread.start();
                handler = new Handler(handlerThread.getLooper());
            }
            tickRunnable.schedule();
        }
    }

    public final void stop() {
        if (running) {
            handler.removeCallbacksAndMessages(null);
            if (handlerThread != null) handlerThread.quit();
            // The session's time is added to the total before sessionMillis is reset, so elapsed
            // time survives the stop.
            accumulatedMillis += sessionMillis;
            running = false;
            sessionMillis = 0;
        }
    }

    /**
     * Clears both totals and moves the reference point to now without changing whether ticks keep
     * running.
     */
    public final void restartTimer() {
        sessionMillis = 0;
        accumulatedMillis = 0;
        startTime = System.currentTimeMillis();
        tickRunnable.lastTickReference = startTime;
    }

    public final long getElapsedMillis() {
        return sessionMillis + accumulatedMillis;
    }
}
