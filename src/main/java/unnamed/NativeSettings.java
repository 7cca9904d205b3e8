package unnamed;

import android.content.SharedPreferences;

import java.security.SecureRandom;

/**
 * The settings that the native engine keeps (sections of keys), read and told about through its
 * JNI entry points.
 */
class NativeSettings {
    private NativeSettings() {
    }

    private static native int a(String group, String value, int defaultValue);

    static native void b(String userAgent, int screenWidth, int screenHeight, int xdpi, int ydpi, boolean sw58dp, int fontMask, String baseDir, String savedPagesDir, String userId, String extra, String sessionId);

    static native String c(String group, String value);

    /**
     * Prefers the Android ID. Otherwise a random id is stored under "reksio_data" and reused on
     * later calls.
     */
    static String getOrCreateId() {
        String result = DeviceInfo.getAndroidId();
        if (result == null) {
            SharedPreferences preferences = AppContext.getPreferences(PrefName.OBML_PLATFORM);
            if (preferences.contains("reksio_data")) {
                result = preferences.getString("reksio_data", "");
            } else {
                SecureRandom rng = new SecureRandom();
                // Hex of a 64-bit value without leading zeros, so the id is 1 to 16 characters
                // long.
                result = Long.toHexString(rng.nextLong());
                preferences.edit().putString("reksio_data", result).apply();
            }
        }
        return result;
    }

    // Called from native code.
    @ClassRetention
    private static void a(String category, String event, String data) {
        TrackingConfig.recordEvent(category, event, data);
    }

    /** The string value of a key in a section of the native settings. */
    static String getString(String group, String value) {
        return c(group, value);
    }

    /** The int value of a key in a section of the native settings; 0 when it is missing. */
    static int getInt(String group, String value) {
        return lookupValue(group, value);
    }

    static int lookupValue(String group, String value) {
        // Missing values come back as 0.
        return a(group, value, 0);
    }

    // Called from native code.
    @ClassRetention
    private static String b() {
        return AppContext.getContext().getCacheDir().getAbsolutePath();
    }
}
