package unnamed;

/**
 * Two requests match when pid, origin and domain match; a null origin and the text "null" give
 * equal keys.
 */
final class AdRequestKey extends ValuePair<String, String> {
    /** The placement id of the requested slot. */
    final String pid;

    AdRequestKey(AdSlot2 pool, String origin, String shareInfo) {
        super(pool.pid, origin + "," + shareInfo);
        this.pid = pool.pid;
    }
}
