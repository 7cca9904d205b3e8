/*
 * Callback run when a drag starts; it takes no arguments.
 */
package unnamed;

public interface DragStartListener {
    void onDragStarted();
}
