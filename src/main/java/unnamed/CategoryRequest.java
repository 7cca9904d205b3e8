/*
 * A KeyedValue request for the articles of one category, or of no category when category is null;
 * the category id is added to the key.
 */
package unnamed;

public final class CategoryRequest extends KeyedValue {
    public final DiscoverCategory category;

    CategoryRequest(DiscoverManager manager, String key, DiscoverCategory category) {
        // For example, key "k" with category id "sp" becomes "ksp". A null category leaves the key
        // as given.
        super(manager, key + (category == null ? "" : category.categoryId));
        this.category = category;
    }

    @Override
    public final boolean isEnabled() {
        // True only for the request that has no category.
        return category == null;
    }

    @Override
    public final boolean equals(Object o) {
        boolean equals = super.equals(o);
        // Two null categories match, and two non-null categories match when their ids are equal. A
        // null and a non-null category never match.
        boolean b = equals && o instanceof CategoryRequest
                && (category == null && ((CategoryRequest) o).category == null
                || category != null && category.equals(((CategoryRequest) o).category));
        return b;
    }

    @Override
    public final int hashCode() {
        int superHash = super.hashCode();
        // A null category adds 0, so the hash is the KeyedValue hash alone.
        int categoryHash = this.category != null ? this.category.hashCode() : 0;
        return superHash ^ categoryHash;
    }
}
