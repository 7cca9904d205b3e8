/*
 * Callback run when a drag ends; it takes no arguments.
 */
package unnamed;

public interface DragEndListener {

    void onDragEnded();
}
