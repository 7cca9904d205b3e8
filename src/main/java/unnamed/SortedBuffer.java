/*
 * Pairs a mutable item list with a comparator; nothing here sorts the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;

public final class SortedBuffer<T> {
    public ArrayList<T> items;
    public Comparator<T> comparator;

    public SortedBuffer(Comparator<T> comparator) {
        this.items = new ArrayList<T>();
        this.comparator = comparator;
    }
}
