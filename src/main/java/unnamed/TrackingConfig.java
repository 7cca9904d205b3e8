/*
 * Gives static access to tracking-related values in the native settings store, plus a listener
 * list that is notified when a setting changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TrackingConfig {

    /* package */ static final List<TrackingConfigListener> listeners = new ArrayList<TrackingConfigListener>();

    public static String getCookieClientKey() {
        UiThreads.init();
        return NativeSettings.getString("Cookies", "Client");
    }

    public static void addListener(TrackingConfigListener listener) {
        UiThreads.init();
        listeners.add(listener);
    }

    /** Called (through the native settings) when a tracking setting changes: tells the listeners. */
    static void recordEvent(String section, String key, String value) {
        // Listeners are called in registration order, and one added twice is called twice.
        for (TrackingConfigListener listener : listeners) {
            listener.onChanged(section, key, value);
        }
    }

    public static String getCampaignKey() {
        UiThreads.init();
        return NativeSettings.getString("General", "Campaign");
    }

    public static long getTimeDelta() {
        // The 64-bit delta is stored as two ints. The low half is masked so its sign bit does not
        // fill the high half; for example, high 1 and low -1 give 0x1FFFFFFFF.
        return ((long) NativeSettings.getInt("Encryption", "TimeDeltaH") << 32)
                | ((long) NativeSettings.getInt("Encryption", "TimeDeltaL") & 0xffffffffL);
    }

    public static String getIdentifier() {
        return MigrationPrefs.getLegacyUuid();
    }

}
