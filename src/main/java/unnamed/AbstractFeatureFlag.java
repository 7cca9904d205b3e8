package unnamed;

/**
 * Base flag. The enabled value is set at construction, and committedValue tracks the last stored
 * value.
 */
class AbstractFeatureFlag implements FeatureFlag {

    private final String name;
    private final String description;
    private final String details;
    private final boolean changeable;
    protected boolean enabled;
    protected boolean committedValue;

    /**
     * Create a new AbstractFeatureFlag.
     *
     * @param name unique flag name
     * @param description flag description
     * @param details flag details
     * @param enabled current flag status
     */
    AbstractFeatureFlag(String name, String description, String details, boolean enabled) {
        this.name = name;
        this.description = description;
        this.details = details;
        this.enabled = enabled;
        this.committedValue = enabled;
        // Always false here, so setValue has no effect for flags built on this class.
        this.changeable = false;
    }

    /**
     * Calls onValueChanged only when the value differs from committedValue and the flag is
     * changeable. This method does not change enabled.
     */
    @Override
    public void setValue(boolean value) {
        if (committedValue != value && isChangeable()) {
            onValueChanged(value);
        }
    }

    public boolean isChangeable() {
        return changeable;
    }

    /**
     * Override this if you have some action on change, such as storing the value in SP.
     */
    protected void onValueChanged(boolean value) {}

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
