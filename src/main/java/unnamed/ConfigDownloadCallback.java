/*
 * Takes the downloaded config text for AdConfigController and keeps the saved copy and the
 * listeners in step with it.
 */
package unnamed;

final class ConfigDownloadCallback implements ValueConsumer {
  private final AdConfigController owner;

  ConfigDownloadCallback(AdConfigController owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Object result) {
    AdConfigController controller = owner;
    String data = (String) result;
    // Cleared first, whatever the outcome, so a failed or ignored download does not block later
    // requests.
    controller.fetchInProgress = false;
    if (controller.enabledChecker.isAdsEnabled() && data != null) {
      if (controller.currentConfig.updateFromJson(data)) {
        // Compared against the previously saved data before the write below. The timestamp is
        // refreshed even when the data is unchanged, but listeners hear only of real changes.
        final boolean changed = !data.equals(controller.getStoredConfigData());

        controller.preferences.edit()
            .putString("controller_config_data", data)
            .putLong("controller_config_timestamp", System.currentTimeMillis()).apply();
        if (changed) {
          controller.onConfigChanged(controller.currentConfig);
        }
      }
    }
  }
}
