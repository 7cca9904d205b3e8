/*
 * Immutable holder of one tab reference, set once at construction.
 */
package unnamed;

public class TabHolder {
    public final Tab tab;

    public TabHolder(Tab tab) {
        this.tab = tab;
    }
}
