/*
 * Receives exceptions caught across the utilities. report has an empty body, so callers simply
 * continue with their fallback values.
 */
package com.opera.ad.util;

public class ErrorReporter {
    public static void report(Throwable t) {
    }
}
