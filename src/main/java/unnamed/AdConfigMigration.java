/*
 * Returns the preferences that hold the ad config, first moving older installs' config keys out of
 * the ADS preferences at most once.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Arrays;

final class AdConfigMigration {
  private static boolean migrationStarted;
  private static final PrefName configScope = PrefName.ADS_CONFIG_MANAGER;

  static SharedPreferences getAdConfigPreferences() {
    if (!migrationStarted) {
      // Set before any work, so later calls in this process skip the version lookup and go
      // straight to the return.
      migrationStarted = true;
      // Installs first run before version 33 kept their ad config in the ADS preferences; move it over once.
      if (VersionUtils.parseMajorVersion(AppInitializer.getSettingsManager().getString("settings_first_app_version")) < 33) {
        SharedPreferences preferences = AppContext.getSharedPreferences(configScope);
        if (!preferences.contains("ad_configs_migrated")) {
          // The marker is written before merging, so the merge is never attempted again on a later
          // launch, even if this one fails.
          preferences.edit().putBoolean("ad_configs_migrated", true).apply();
          SharedPreferences adsPreferences = AppContext.getSharedPreferences(PrefName.ADS);
          String[] dataKeys = {
              "controller_config_data",
              "fbp_config_pid",
              "fbp_config_data"
          };
          String[] timestampKeys = {
              "controller_config_timestamp",
              "fbp_config_timestamp"
          };
          // The data keys are copied as they stand, while the two timestamp keys go through
          // EarliestTimestampMerge.
          ConfigMerger.merge(adsPreferences, preferences, Arrays.asList(
              ConfigFilter.fromKeys(dataKeys),
              new ConfigFilter(timestampKeys, new EarliestTimestampMerge())));
        }
      }
    }
    return AppContext.getSharedPreferences(configScope);
  }
}
