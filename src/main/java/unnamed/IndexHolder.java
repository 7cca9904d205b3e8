/*
 * Immutable holder for one integer index, set when it is constructed.
 */
package unnamed;

public class IndexHolder {
    public final int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
