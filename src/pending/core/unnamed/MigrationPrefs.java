package unnamed;

import android.content.SharedPreferences;

import java.util.Locale;

/**
 * What is known about moving the user's data over from the earlier app: which kinds of data were
 * migrated already, whether the user declined the migration, and the earlier app's user id (stored
 * by DataMigrator).
 */
public final class MigrationPrefs {
    private MigrationPrefs() {
    }

    private static SharedPreferences prefs() {
        return AppContext.getPreferences(PrefName.DATA_MIGRATION);
    }

    private static String key(DataType type) {
        return "migrated." + type.name().toLowerCase(Locale.US);
    }

    /** True until markMigrated is called for the kind. */
    public static boolean needsMigration(DataType type) {
        return !prefs().getBoolean(key(type), false);
    }

    public static void markMigrated(DataType type) {
        prefs().edit().putBoolean(key(type), true).apply();
    }

    public static boolean hasDeclinedMigration() {
        return prefs().getBoolean("user.declined_migration", false);
    }

    /** Whether the earlier app's files were migrated, so the user may be told about it. */
    public static boolean shouldPromptMigration() {
        return !needsMigration(DataType.BREAM_FILES);
    }

    /** The earlier app's user id, or null when none was migrated. */
    public static String getLegacyUuid() {
        return prefs().getString("user.legacy_uuid", null);
    }
}
