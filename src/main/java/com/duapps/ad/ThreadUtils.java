/*
 * Posts work to the main thread through a single Handler bound to the main Looper, and reports
 * whether the caller is on that thread.
 */
package com.duapps.ad;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程工具
 */
public final class ThreadUtils {
    private static Handler mainHandler = null;

    //在静态块中创建Handler
    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void runOnMainThreadDelayed(Runnable runnable, int second) {
        mainHandler.postDelayed(runnable, second);
    }

    public static boolean isMainThread() {
        //是否为主线程判断
        Looper mLooper = Looper.myLooper();
        // myLooper is null on threads without a Looper; null compares unequal, so the result is
        // false.
        return Looper.getMainLooper().equals(mLooper);
    }
}
