package unnamed;

/**
 * What the ad request queues read from the ads controller: its current opt flags and whether it
 * is active.
 */
interface AdSessionSource {
    AdOptFlags getOptFlags();

    boolean isActive();
}
