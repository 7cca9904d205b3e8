/*
 * Writes error logs under the single tag DX-Toolbox, prefixing each message with the calling
 * thread's name and the caller's tag.
 */
package com.duapps.ad;

import android.util.Log;

/**
 * DX日志记录器
 */
public final class DxLogger {

    /**
     * 构建日志格式
     */
    private static String formatMessage(String logTag, String logMsg) {
        // Example: thread main, tag Loader and message failed give {main}[Loader] failed.
        final StringBuffer sb = new StringBuffer("{");
        sb.append(Thread.currentThread().getName()).append("}")
                .append("[").append(logTag).append("] ")
                .append(logMsg);
        return sb.toString();
    }

    /**
     * 记录错误日志
     * @param logTag
     * @param logMsg
     */
    public static void logError(String logTag, String logMsg) {
        Log.e("DX-Toolbox", formatMessage(logTag, logMsg));
    }

    /**
     * 记录带异常堆栈的日志
     * @param logTag
     * @param logMsg
     * @param throwable
     */
    public static void logErrorWithThrowable(String logTag, String logMsg, Throwable throwable) {
        // The throwable is passed to Log.e so that its stack trace is logged with the message.
        Log.e("DX-Toolbox", formatMessage(logTag, logMsg), throwable);
    }
}
