/*
 * Persists total and native crash counts in the crash-handler preferences, loading them lazily on
 * first use and incrementing them on each recorded crash.
 */
package unnamed;

import android.content.SharedPreferences;

public final class CrashCounter {
    private static int nativeCrashCount;
    public static int crashCount;
    private static SharedPreferences prefs;

    /**
     * Loads at most once; a non-null prefs means the counts are already in memory.
     */
    public static synchronized void ensureLoaded() {
        if (prefs != null) return;

        prefs = AppContext.getPreferences(PrefName.CRASH_HANDLER);
        crashCount = prefs.getInt("crashcount", 0);
        nativeCrashCount = prefs.getInt("nativecrashcount", 0);
    }

    /**
     * For example, counts 2 and 1 become 3 and 2 for a native crash, or 3 and 1 otherwise. apply()
     * writes asynchronously.
     */
    static void recordCrash(boolean nativeCrash) {
        ensureLoaded();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("crashcount", ++crashCount);
        if (nativeCrash) editor.putInt("nativecrashcount", ++nativeCrashCount);
        editor.apply();
    }
}
