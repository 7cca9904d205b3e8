/*
 * Keeps counters in preferences for scheduled, attempted and successful reports and for failures
 * by kind or status code, and writes them out as a one-line text report. Each record method bumps
 * its counter through increment, which posts a SignalToken, then posts a TabInfo with a short
 * label such as Fail:comm. Because the store persists, counts survive restarts.
 */
package unnamed;

import android.content.SharedPreferences;

public final class AvroStats {
    /**
     * One store holds every counter and the last-attempt time; a key never written reads back as 0
     * through getCount.
     */
    private static final SharedPreferences prefs = AppContext.getPreferences(PrefName.AVRO);

    static void recordSchedule() {
        increment("avro.stats.schedule.count");
        postEvent("Scheduled");
    }

    /**
     * The status becomes the key's suffix, so recordFailure(503) bumps
     * avro.stats.failed.count.503, which appendReport prints as /503:n.
     */
    static void recordFailure(int status) {
        increment("avro.stats.failed.count." + status);
        postEvent("Fail:" + status);
    }

    /**
     * synchronized keeps the read-then-write of a count from interleaving between callers. apply()
     * updates the in-memory value at once, so the next getCount already sees the new count.
     */
    private static synchronized void increment(String key) {
        prefs.edit().putLong(key, getCount(key) + 1).apply();
        EventBus.postOrDefer(new SignalToken((byte) 0));
    }

    /**
     * Failure and call entries come out in the key set's iteration order, not a fixed one; with no
     * failures the section is just avro/fails.
     */
    public static void appendReport(StringBuilder sb) {
        sb.append("avro/scheduled/").append(getCount("avro.stats.schedule.count")).append(";avro/attempts/").append(getCount("avro.stats.attempts.count")).append(";avro/success/").append(getCount("avro.stats.success.count")).append(";avro/fails");
        for (String key : prefs.getAll().keySet()) {
            if (key.equals("avro.stats.failed.uuid.count")) {
                sb.append("/uuid:").append(getCount(key));
            } else if (key.equals("avro.stats.failed.timeout.count")) {
                sb.append("/timeout:").append(getCount(key));
            } else if (key.equals("avro.stats.failed.comm.count")) {
                sb.append("/comm:").append(getCount(key));
            } else if (key.equals("avro.stats.failed.connect.count")) {
                sb.append("/connect:").append(getCount(key));
            } else if (key.equals("avro.stats.failed.interrupt.count")) {
                sb.append("/interrupt:").append(getCount(key));
            } else if (key.startsWith("avro.stats.failed.count.")) {
                // 46 is the character '.', so only the part after the last dot is printed:
                // avro.stats.failed.count.404 holding 2 gives /404:2.
                sb.append("/").append(key.substring(key.lastIndexOf(46) + 1)).append(":").append(getCount(key));
            }
        }
        sb.append(";avro/calls");
        for (String key2 : prefs.getAll().keySet()) {
            if (key2.startsWith("avro.stats.calls.service.") || key2.startsWith("avro.stats.calls.alarm.")) {
                // A service key and an alarm key with the same last segment both print under that
                // one name.
                sb.append("/").append(key2.substring(key2.lastIndexOf(46) + 1)).append(":").append(getCount(key2));
            }
        }
        sb.append(";avro/sync/used");
    }

    private static long getCount(String str) {
        return prefs.getLong(str, 0);
    }

    static void recordAttempt() {
        increment("avro.stats.attempts.count");
        prefs.edit().putLong("avro.stats.attempt.time", System.currentTimeMillis()).apply();
        postEvent("Attempt");
    }

    /** When the last report was attempted (ms since the epoch), or 0 before the first. */
    static long getTimestamp() {
        return getCount("avro.stats.attempt.time");
    }

    static void recordSuccess() {
        increment("avro.stats.success.count");
        postEvent("Success");
    }

    private static void postEvent(String str) {
        EventBus.postOrDefer(new TabInfo(EnumTwo.ONE, str));
    }

    static void recordFailUuid() {
        increment("avro.stats.failed.uuid.count");
        postEvent("Fail:uuid");
    }

    static void recordFailTimeout() {
        increment("avro.stats.failed.timeout.count");
        postEvent("Fail:timeout");
    }

    static void recordFailComm() {
        increment("avro.stats.failed.comm.count");
        postEvent("Fail:comm");
    }

    static void recordFailConnect() {
        increment("avro.stats.failed.connect.count");
        postEvent("Fail:connect");
    }

    static void recordOspAccount() {
        // Goes straight to the store, so it posts no SignalToken or label, and appendReport does
        // not print it.
        prefs.edit().putLong("avro.osp.accounts", getCount("avro.osp.accounts") + 1).apply();
    }

    static long getOspAccounts() {
        return getCount("avro.osp.accounts");
    }

    public static void recordFailInterrupt() {
        increment("avro.stats.failed.interrupt.count");
        postEvent("Fail:interrupt");
    }
}
