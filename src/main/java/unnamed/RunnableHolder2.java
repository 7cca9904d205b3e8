/*
 * Immutable holder for one Runnable fixed at construction.
 */
package unnamed;

public class RunnableHolder2 {
    public final Runnable callback;

    public RunnableHolder2(Runnable callback) {
        this.callback = callback;
    }
}
