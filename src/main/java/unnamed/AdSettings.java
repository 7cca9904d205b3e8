package unnamed;

/**
 * The "G-Search" part of the ads config: whether the speed-dial badge is enabled and shown fast,
 * whether the onboarding shows, and after how many minutes the data is sent.
 */
public final class AdSettings {
    public final boolean enabled;
    public final boolean showFastBadge;
    public final boolean showOnboarding;
    public final long sendAfterTimeInMinutes;

    public AdSettings(boolean enabled, boolean showFastBadge, boolean showOnboarding, long sendAfterTimeInMinutes) {
        this.enabled = enabled;
        this.showFastBadge = showFastBadge;
        this.showOnboarding = showOnboarding;
        this.sendAfterTimeInMinutes = sendAfterTimeInMinutes;
    }
}
