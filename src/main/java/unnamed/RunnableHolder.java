/*
 * Immutable holder; the no-argument constructor stores null, so callback may be null.
 */
package unnamed;

/**
 * Holds an optional Runnable.
 */
public class RunnableHolder {

    public final Runnable callback;

    public RunnableHolder() {
        this(null);
    }

    public RunnableHolder(Runnable callback) {
        this.callback = callback;
    }
}
