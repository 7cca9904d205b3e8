package unnamed;

/**
 * Wraps a nullable DiscoverCategory so it can be used as a key; two null keys are equal.
 */
public final class CategoryKey {
    public final DiscoverCategory key;

    public CategoryKey(DiscoverCategory key) {
        this.key = key;
    }

    @Override
    public final boolean equals(Object o) {
        // Uses an exact class match, so subclasses are never equal to this class.
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        CategoryKey other = (CategoryKey) o;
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
