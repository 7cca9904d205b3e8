/*
 * Holds one immutable enabled flag, set at construction.
 */
package unnamed;

public class FavoriteToggle {
    public final boolean enabled;

    public FavoriteToggle(boolean enabled) {
        this.enabled = enabled;
    }
}
