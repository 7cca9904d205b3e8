/*
 * Repeatedly calls a callback at a fixed interval through a handler, 33 ms by default or 1000 ms
 * after setIdleInterval. start sets running and posts the shared task, and each run reschedules
 * itself until stop clears running.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public final class Repeater
{
    /**
     * Volatile, so a stop from another thread is seen by the task. stop leaves a pending post in
     * place, so the callback may fire once more.
     */
    protected volatile boolean running;
    protected HandlerThread thread;
    protected Handler handler;
    protected RepeatTask task;
    protected int interval;
    protected boolean useThread;
    protected RepeatCallback callback;

    public Repeater()
    {
        running = false;
        interval = 33;
        useThread = false;
        task = new RepeatTask(this);
        // Bound to the looper of the thread that builds the repeater; useThread, false here, would
        // replace it with a new handler thread on start.
        handler = new Handler();
    }

    public final void setIdleInterval()
    {
        interval = 1000;
    }

    public final void setCallback(final RepeatCallback callback)
    {
        this.callback = callback;
    }

    public final void start()
    {
        if (!running) {
            running = true;
            if (useThread) {
                thread =
                new HandlerThread("ExoMedia_Repeater_HandlerThread");
                thread.start();
                handler = new Handler(thread.getLooper());
            }

            task.schedule();
        }
    }

    public final void stop()
    {
        if (thread != null) {
            thread.quit();
        }

        running = false;
    }
}
