/*
 * Holds a gb delivery's impression and click caps and its date window, read from the delivery
 * JSON. Dates use yyyyMMdd, and a window's end covers its whole last day. AdResponse drops
 * deliveries for which isWithinWindow is false.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/** Campaigns are restricted by date and max views */
public final class DeliveryCaps {

    public final int impressionCap;
    public final int clickCap;
    public final long startTime;
    public final long endTime;

    public DeliveryCaps(JSONObject jsonObject) throws JSONException {
        // Absent caps default to Integer.MAX_VALUE, leaving no limit.
        int impressionCap = jsonObject.optInt("impression", Integer.MAX_VALUE);
        int clickCap = jsonObject.optInt("click", Integer.MAX_VALUE);

        String startDateStr = jsonObject.optString("startDate", null);
        String endDateStr = jsonObject.optString("endDate", null);

        // A missing or empty date leaves that side of the window open: start 0, end
        // Long.MAX_VALUE.
        Date startDate = TextUtils.isEmpty(startDateStr) ? null : parseDate(startDateStr);
        Date endDate = TextUtils.isEmpty(endDateStr) ? null : parseDate(endDateStr);

        long startTime = 0;
        long endTime = Long.MAX_VALUE;

        if (startDate != null) {
            startTime = startDate.getTime();
        }
        if (endDate != null) {
            // Example: an end date parses to the midnight that starts it, and adding 86,400,000 ms
            // reaches the next midnight, which isWithinWindow still accepts.
            endTime = endDate.getTime() + TimeUnit.DAYS.toMillis(1); //always run till end of day
        }

        this.impressionCap = impressionCap;
        this.clickCap = clickCap;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    private static Date parseDate(String dateStr) throws JSONException {
        // A fresh formatter per call avoids sharing a non-thread-safe SimpleDateFormat; it parses
        // in the device's default time zone, so the window moves with that zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        try {
            return sdf.parse(dateStr);
        } catch (ParseException e) {
            // Rethrown as JSONException so AdResponse drops just this delivery.
            throw new JSONException(e.getMessage());
        }
    }

    /**
     * Both bounds are inclusive and compared with wall-clock time.
     */
    public boolean isWithinWindow() {
        long now = System.currentTimeMillis();
        return startTime <= now && now <= endTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DeliveryCaps caps = (DeliveryCaps) o;
        if (impressionCap != caps.impressionCap) {
            return false;
        }
        if (clickCap != caps.clickCap) {
            return false;
        }
        if (startTime != caps.startTime) {
            return false;
        }

        return endTime == caps.endTime;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, keeping the two consistent.
        return Arrays.hashCode(new Object[] {impressionCap, clickCap, startTime, endTime});
    }
}
