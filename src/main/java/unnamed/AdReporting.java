package unnamed;

/**
 * Reporting an ad (the ad slot's report button, AdClickListener2). The code names no screen,
 * address or service that takes an ad report, so reporting is never available here and there is
 * nothing to open.
 */
public final class AdReporting {
    private AdReporting() {
    }

    public static boolean isAvailable() {
        return false;
    }

    public static void open() {
    }
}
