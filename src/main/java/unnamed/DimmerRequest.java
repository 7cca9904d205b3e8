/*
 * Immutable record of a dimmer listener together with its priority and level values.
 */
package unnamed;

public final class DimmerRequest {
    public final DimmerListener listener;
    public final int priority;
    public final int level;

    public DimmerRequest(DimmerListener listener, int priority, int level) {
        this.listener = listener;
        this.priority = priority;
        this.level = level;
    }
}
