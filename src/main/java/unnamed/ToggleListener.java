/*
 * A callback that receives a toggle's new enabled state.
 */
package unnamed;

public interface ToggleListener {
    void onChanged(boolean enabled);
}
