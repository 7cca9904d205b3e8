package unnamed;

import android.content.SharedPreferences;

/**
 * What is known about moving the data of an earlier version of the app: which kinds of data were
 * migrated already, whether the user declined the migration, and the uuid copied from the earlier
 * version. Kept in the data migration preferences, under the keys that DataMigrator writes.
 */
public final class MigrationPrefs {
    private static final String MIGRATED_PREFIX = "migrated.";
    private static final String DECLINE_KEY = "user.decline";
    private static final String LEGACY_UUID_KEY = "user.legacy_uuid";

    private MigrationPrefs() {
    }

    private static SharedPreferences prefs() {
        return AppContext.getPreferences(PrefName.DATA_MIGRATION);
    }

    /** True until markMigrated is called for the type. */
    public static boolean needsMigration(DataType type) {
        return !prefs().getBoolean(MIGRATED_PREFIX + type.name(), false);
    }

    public static void markMigrated(DataType type) {
        prefs().edit().putBoolean(MIGRATED_PREFIX + type.name(), true).apply();
    }

    /** Set by the decline button of the migration dialog. */
    public static boolean hasDeclinedMigration() {
        return prefs().getInt(DECLINE_KEY, 0) != 0;
    }

    /** Whether the user data files of the earlier version were migrated. */
    public static boolean shouldPromptMigration() {
        return !needsMigration(DataType.BREAM_FILES);
    }

    /** The uuid of the earlier version, or null when none was migrated. */
    public static String getLegacyUuid() {
        return prefs().getString(LEGACY_UUID_KEY, null);
    }
}
