package unnamed;

/**
 * Whether the limits on network use of a browser in the background apply. A session that starts
 * in the foreground lifts them (SessionRestoreManager).
 */
public final class NetworkPolicy {
    volatile boolean enabled = true;

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
