package unnamed;

/**
 * The key of the ad unit of one article slot on one article (thread): the same slot on the same
 * article gets the same unit again.
 */
final class AdCacheKey {
    final AdSlot2 slot;
    final String threadId;

    private AdCacheKey(AdSlot2 slot, String threadId) {
        this.slot = slot;
        this.threadId = threadId;
    }

    AdCacheKey(AdSlot2 slot, String threadId, byte unused) {
        this(slot, threadId);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AdCacheKey)) {
            return false;
        }
        AdCacheKey other = (AdCacheKey) obj;
        return slot.equals(other.slot) && (threadId == null ? other.threadId == null : threadId.equals(other.threadId));
    }

    @Override
    public int hashCode() {
        return slot.hashCode() * 31 + (threadId != null ? threadId.hashCode() : 0);
    }
}
