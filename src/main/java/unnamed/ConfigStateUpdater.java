package unnamed;

/**
 * Performs {@link ClipMessageHandler} state transitions upon settings events.
 */
final class ConfigStateUpdater {
    final ClipMessageHandler owner;
    /**
     * Config that was in effect before the latest client settings change. Only ClipMessageHandler
     * sets it.
     */
    public DeviceIdRequest pendingConfig;

    ConfigStateUpdater(ClipMessageHandler owner) {
        this.owner = owner;
    }

    /**
     * Applies the new user info to the owner and refreshes the stored clip config when it is valid.
     * @param userInfo new user info, possibly <b>null</b>
     * @return true if both configurations are the same instance, false otherwise
     */
    final boolean applyState(DeviceIdRequest config1, DeviceIdRequest config2, FilterSettings userInfo) {
        // Nothing changes until user info and both configurations are given.
        if (userInfo == null || config1 == null || config2 == null) {
            return false;
        }

        // Fetch the clip config when the user info is valid and the client settings are ready
        if (ClipMessageHandler.isUserValid(userInfo)
                && ClipMessageHandler.isConfigReady(owner.config, null)) {
            // The fetch uses owner.config, not config1 or config2.
            owner.repository.createFeedApi(owner.config, owner.fallback).fetchConfiguration(
                    new ApiResultCallback<ClipConfig>() {
                        @Override
                        public void onSuccess(ClipConfig newConfig) {
                            AppSettingsManager clipConfigStore = owner.clipConfigStore;
                            AppContext.getPreferences(PrefName.SOCIAL_SETTINGS)
                                    .edit()
                                    .putString("clip_config", newConfig.toJson())
                                    .apply();
                        }

                        // A failed fetch keeps the previously stored clip config.
                        @Override
                        public void onError(ApiError e) {
                        }
                    });
        }

        // currentUser is set either way; only the return value depends on instance identity.
        if (config1 == config2) {
            owner.currentUser = userInfo;

            ClipMessageHandler.noop();
            return true;
        }
        owner.currentUser = userInfo;

        ClipMessageHandler.noop();
        return false;
    }
}
