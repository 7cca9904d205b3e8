package unnamed;

/**
 * Flag whose changes are written to the FEATURE_FLAGS preferences under the name plus "_value".
 */
class PersistentFeatureFlag extends AbstractFeatureFlag {

    /**
     * Create new PersistentFeatureFlag whose changed value is stored in SP.
     *
     * @param name unique flag name, persisted
     * @param description flag description
     * @param details flag details
     * @param defaultEnabled initial value
     */
    PersistentFeatureFlag(String name, String description, String details, boolean defaultEnabled) {
        super(name, description, details, defaultEnabled);
    }

    @Override
    protected final void onValueChanged(boolean value) {
        // The apply call writes asynchronously. The key must match the one the subclass reads at
        // startup.
        AppContext.getPreferences(PrefName.FEATURE_FLAGS).edit().putBoolean(getName() + "_value", value).apply();
        // Updated after the write, so repeating the same value does not rewrite it.
        committedValue = value;
    }
}
