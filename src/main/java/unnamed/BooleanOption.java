/*
 * Immutable holder of a single boolean set at construction.
 */
package unnamed;

public class BooleanOption {
    public final boolean enabled;

    public BooleanOption(boolean enabled) {
        this.enabled = enabled;
    }
}
