package unnamed;

/**
 * Posted when toasts are allowed or kept from showing.
 */
public class ToastsEnabledEvent {
    public final boolean enabled;

    public ToastsEnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
