/*
 * On each settings change, copies the current test group into the crash context title.
 */
package unnamed;

final class ConfigChangeListener implements SettingsObserver {
    ConfigChangeListener() {
    }

    @Override
    public final void onSettingsChanged(boolean enabled) {
        CrashContext.setTitle(AbTestingConfig.getInstance().getTestGroup());
    }
}
