package unnamed;

import android.content.SharedPreferences;

/**
 * The app's lifetime counters for the session report: launches (processes started), sessions,
 * crashes and updates. They are loaded once per process, which counts as a launch, and a version
 * code other than the one stored last time counts as an update.
 */
public final class StatsHolder {

    /** The counters at one moment. */
    public static final class Counts {
        public final int launches;
        public final int sessions;
        public final int crashes;
        public final int updates;

        Counts(int launches, int sessions, int crashes, int updates) {
            this.launches = launches;
            this.sessions = sessions;
            this.crashes = crashes;
            this.updates = updates;
        }
    }

    private static StatsHolder instance;

    private final SharedPreferences prefs;
    private int launches;
    private int sessions;
    private int updates;

    StatsHolder(SharedPreferences prefs, int versionCode) {
        this.prefs = prefs;
        launches = prefs.getInt("stats_launches", 0) + 1;
        sessions = prefs.getInt("stats_sessions", 0);
        updates = prefs.getInt("stats_updates", 0);
        int storedVersion = prefs.getInt("stats_version_code", 0);
        // A first install stores its version without counting an update.
        if (storedVersion != 0 && storedVersion != versionCode) {
            updates++;
        }
        prefs.edit()
                .putInt("stats_launches", launches)
                .putInt("stats_updates", updates)
                .putInt("stats_version_code", versionCode)
                .apply();
    }

    public static synchronized StatsHolder getInstance() {
        if (instance == null) {
            instance = new StatsHolder(AppContext.getPreferences(PrefName.OBML_STATS),
                    DeviceInfo.getOwnVersionCode(AppContext.getContext()));
        }
        return instance;
    }

    /** A new session started. */
    public synchronized void recordSession() {
        sessions++;
        prefs.edit().putInt("stats_sessions", sessions).apply();
    }

    public synchronized Counts getValue() {
        CrashCounter.ensureLoaded();
        return new Counts(launches, sessions, CrashCounter.crashCount, updates);
    }
}
