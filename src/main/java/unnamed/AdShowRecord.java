/*
 * Persists ad display statistics per prefix in the ADS shared preferences: the last display time
 * and a display count that resets with each new local calendar day.
 */
package unnamed;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class AdShowRecord {
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.US);
    final String lastShowKey;
    private final String shownCountDateKey;
    private final String shownCountKey;


    /**
     * For prefix "x", the keys are last_show_x_ad_time, x_shown_count_date and x_shown_count.
     */
    AdShowRecord(String prefix) {
        lastShowKey = "last_show_" + prefix + "_ad_time";
        shownCountDateKey = prefix + "_shown_count_date";
        shownCountKey = prefix + "_shown_count";
    }

    static SharedPreferences prefs() {
        return AppContext.getPrefs(PrefName.ADS);
    }

    private static String today() {
        String format = DATE_FORMAT.format(new Date());
        return format;
    }

    /**
     * The stored count applies only when its stored day stamp equals today's. Otherwise the result
     * is 0, so a new day starts over without a write.
     */
    final int getShownCount() {
        SharedPreferences prefs = AppContext.getPrefs(PrefName.ADS);
        return today().equals(prefs.getString(this.shownCountDateKey, null)) ? prefs.getInt(this.shownCountKey, 0) : 0;
    }

    /**
     * Writes all three keys in one asynchronous apply; a count left from an earlier day restarts
     * at 1.
     */
    final void recordShown() {
        int count = getShownCount() + 1;
        SharedPreferences prefs = AppContext.getPrefs(PrefName.ADS);
        prefs.edit().putLong(this.lastShowKey, System.currentTimeMillis()).putString(this.shownCountDateKey, today()).putInt(this.shownCountKey, count).apply();
    }
}
