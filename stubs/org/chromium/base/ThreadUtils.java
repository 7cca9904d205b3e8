// Stand-in for Chromium's base library (org.chromium.base), which can't be had: only the members
// that the app calls, under the names it calls them by, written from those calls.
package org.chromium.base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Runs tasks on the UI (main) thread.
 */
public class ThreadUtils {
    private static Handler handler;

    private static synchronized Handler uiHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** Runs the task on the UI thread after the delay. */
    public static void a(Runnable task, long delayMillis) {
        uiHandler().postDelayed(task, delayMillis);
    }

    public static void postOnUiThread(Runnable task) {
        uiHandler().post(task);
    }

    public static void postOnUiThreadDelayed(Runnable task, long delayMillis) {
        uiHandler().postDelayed(task, delayMillis);
    }

    /** Throws when called off the UI thread. */
    public static void checkOnMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the UI thread");
        }
    }

    /**
     * Runs the callable on the UI thread and returns its result; on the UI thread itself it runs at
     * once. An exception of the callable is thrown as an ExecutionException.
     */
    public static <T> T runOnUiThreadBlocking(Callable<T> callable) throws ExecutionException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                return callable.call();
            } catch (Exception e) {
                throw new ExecutionException(e);
            }
        }
        FutureTask<T> task = new FutureTask<>(callable);
        uiHandler().post(task);
        try {
            return task.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
    }
}
