/*
 * Receives resets and new values from an ObservableSource, as ObservableValue does.
 */
package unnamed;

public interface ValueObserver<T> {
    void onReset();

    void onValueChanged(T value);
}
