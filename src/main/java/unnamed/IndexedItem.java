/*
 * Pairs a removed value with its list index; the index is mutable because ListDiff.adjustIndices
 * rewrites it.
 */
package unnamed;

public final class IndexedItem<T> {
    public final T value;
    public int index;

    IndexedItem(T value, int index) {
        this.value = value;
        this.index = index;
    }
}
