package unnamed;

/**
 * Entry point for counting media events: each one is posted on the event bus, where the stats
 * handlers pick it up.
 */
public final class MediaStats {
    private MediaStats() {
    }

    public static void track(MediaStatsEvent event) {
        EventBus.post(event);
    }
}
