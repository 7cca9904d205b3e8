/*
 * Argument-free callback that ObservableValue runs after storing a new value.
 */
package unnamed;

public interface ChangeListener {
    void onChanged();
}
