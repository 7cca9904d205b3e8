/*
 * Immutable pair of column and row counts, set at construction.
 */
package unnamed;

public class Extent {
    public final int cols;
    public final int rows;

    public Extent(int cols, int rows) {
        this.cols = cols;
        this.rows = rows;
    }
}
