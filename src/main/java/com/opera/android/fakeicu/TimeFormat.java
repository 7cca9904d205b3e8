/*
 * Formats epoch milliseconds as local date-and-time text for native callers, using the default
 * DateFormat style for the friendly form and SHORT date and time for the short one.
 */
package com.opera.android.fakeicu;

import java.text.DateFormat;
import java.util.Date;

import unnamed.Keep;
import unnamed.UsedByNative;

/**
 * Time formatting for native code, backed by {@link DateFormat}.
 */
@Keep
public class TimeFormat {
    @UsedByNative
    public static String timeFormatFriendlyDateAndTime(long timeMillis) {
        return DateFormat.getDateTimeInstance().format(new Date(timeMillis));
    }

    @UsedByNative
    public static String timeFormatShortDateAndTime(long timeMillis) {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(timeMillis));
    }
}
