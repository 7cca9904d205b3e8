package unnamed;

/**
 * Posted when a captive portal probe ended: enabled is true when it got an answer (open internet
 * or a portal), false when it failed.
 */
public class StateFlag {
    public final boolean enabled;

    public StateFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
