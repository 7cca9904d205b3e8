/*
 * A category identified by its id alone: equality and hash use only categoryId, so the same id
 * with different names compares equal.
 */
package unnamed;

public final class DiscoverCategory {
    public final String categoryId;
    public final String categoryName;

    public DiscoverCategory(String categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    @Override
    public final boolean equals(Object o) {
        // categoryId must be non-null here and in hashCode, or the calls throw.
        return o != null && (o instanceof DiscoverCategory) && ((DiscoverCategory) o).categoryId.equals(this.categoryId);
    }

    @Override
    public final int hashCode() {
        return this.categoryId.hashCode();
    }
}
