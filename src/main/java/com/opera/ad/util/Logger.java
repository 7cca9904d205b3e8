/*
 * Defines the SDK's logging calls at four levels; every method body is empty, so all messages are
 * discarded.
 */
package com.opera.ad.util;

public class Logger {
    public static void verbose(String tag, String msg) {
    }

    public static void debug(String tag, String msg) {
    }

    public static void info(String tag, String msg) {
    }

    public static void error(String tag, String msg) {
    }

}
