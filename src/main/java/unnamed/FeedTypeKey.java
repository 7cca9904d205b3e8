/*
 * Wraps a nullable FeedType so it can be used as a map or set key. Two keys are equal when both
 * hold null or equal types, and a null type hashes to zero.
 */
package unnamed;

public final class FeedTypeKey {
    public final FeedType key;

    public FeedTypeKey(FeedType key) {
        this.key = key;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        FeedTypeKey other = (FeedTypeKey) o;
        if ((this.key == null && other.key == null) || (this.key != null && this.key.equals(other.key))) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key == null ? 0 : this.key.hashCode();
    }
}
