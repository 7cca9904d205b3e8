/*
 * Immutable pair of a dimmer listener and a flag saying whether it is enabled.
 */
package unnamed;

public class DimmerFlag {
    public final DimmerListener listener;
    public final boolean enabled;

    public DimmerFlag(DimmerListener listener, boolean enabled) {
        this.listener = listener;
        this.enabled = enabled;
    }
}
