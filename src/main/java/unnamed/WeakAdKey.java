/*
 * Map key that holds an ad weakly but keeps the hash taken at creation, so the key stays in the
 * same bucket after its ad is collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

final class WeakAdKey {
    public final WeakReference<FeedItemBase> adRef;
    private final int hash;

    WeakAdKey(FeedItemBase ad) {
        this.adRef = new WeakReference<>(ad);
        this.hash = ad.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            WeakAdKey otherKey = (WeakAdKey)other;
            FeedItemBase ad = this.adRef.get();
            // A key whose ad has been collected equals only itself, so lookups never match it and
            // only pruning removes it.
            return ad == null ? false : ad.equals(otherKey.adRef.get());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
