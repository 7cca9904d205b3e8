/*
 * Formats how long ago a millisecond timestamp was, measured against the current clock, as a
 * localized plural string. The unit is seconds, minutes, hours, days or weeks, whichever range the
 * gap falls in.
 */
package unnamed;

import android.content.Context;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class TimeAgo {
    public static String format(long time) {
        long timeAgo = new Date().getTime() - time;
        Context context = AppContext.getContext();
        String timeAgoStr = null;
        if (timeAgo < 60 * 1000) {
            int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(timeAgo);
            // A gap of zero or less, such as a timestamp in the future, still reads as one second.
            if (seconds <= 1) {
                seconds = 1;
            }
            timeAgoStr = context.getResources().getQuantityString(R.plurals.duration_seconds, seconds, seconds);
        } else if (timeAgo < 60 * 60 * 1000) {
            int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(timeAgo);
            timeAgoStr = context.getResources().getQuantityString(R.plurals.duration_minutes, minutes, minutes);
        } else if (timeAgo < 24 * 60 * 60 * 1000) {
            int hours = (int) TimeUnit.MILLISECONDS.toHours(timeAgo);
            // For example, 90 minutes is 5,400,000 ms. That is past the hour threshold, so it
            // shows as 1 hour.
            timeAgoStr = context.getResources().getQuantityString(R.plurals.duration_hours, hours, hours);
        } else if (timeAgo < 7 * 24 * 60 * 60 * 1000) {
            int days = (int) TimeUnit.MILLISECONDS.toDays(timeAgo);
            timeAgoStr = context.getResources().getQuantityString(R.plurals.duration_days, days, days);
        } else {
            // Weeks round down, so a gap of 10 days gives 10 / 7 = 1 week.
            int weeks = (int) TimeUnit.MILLISECONDS.toDays(timeAgo) / 7;
            timeAgoStr = context.getResources().getQuantityString(R.plurals.duration_weeks, weeks, weeks);
        }
        return timeAgoStr;
    }
}
