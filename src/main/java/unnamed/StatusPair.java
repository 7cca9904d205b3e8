/*
 * Immutable pair of a boolean flag and an integer count.
 */
package unnamed;

public final class StatusPair {
    public final boolean flag;
    public final int count;

    public StatusPair(boolean flag, int count) {
        this.flag = flag;
        this.count = count;
    }
}
