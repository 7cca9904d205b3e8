/*
 * Immutable pair of two tabs, named first and second.
 */
package unnamed;

public class TabPair {
    public final Tab first;
    public final Tab second;

    public TabPair(Tab first, Tab second) {
        this.first = first;
        this.second = second;
    }
}
