/*
 * On a discover-settings change that needs no full restart, and only while the manager is active,
 * calls updateFromJson on the current config. Only when that reports a change is the config passed
 * to the controller's change handler.
 */
package unnamed;

final class SettingsChangeHandler implements SettingsObserver {


    private final AdsManager controller;

    SettingsChangeHandler(AdsManager controller) {
        this.controller = controller;
    }

    @Override
    public final void onSettingsChanged(boolean requiresFullRestart) {


        AdsManager controller = this.controller;


        if (!requiresFullRestart) {


            if (controller.active) {


                AdConfigController configStore = controller.configStore;


                boolean changed = configStore.currentConfig.updateFromJson("");


                if (changed) {


                    configStore.onConfigChanged(configStore.currentConfig);
                }
            }
        }
    }
}
