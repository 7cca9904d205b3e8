/*
 * Mutable paging counter and flags for one direction of one page listener.
 */
package unnamed;

public final class PagingDirectionState {
    public int count;
    public boolean dirty;
    public boolean visible;
}
