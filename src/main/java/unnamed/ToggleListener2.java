/*
 * Callback for a boolean on or off state; DimmerSet calls it on each of its listeners.
 */
package unnamed;

public interface ToggleListener2 {
    void onToggle(boolean enabled);
}
