/*
 * Immutable pair of a category id and its weight.
 */
package unnamed;

public final class CategoryEntry {
    public final int id;
    public final float weight;

    CategoryEntry(int id, float weight) {
        this.id = id;
        this.weight = weight;
    }
}
