/*
 * Callbacks that a handle's listener receives for one target view: start, enter, move, exit, drop
 * and cancel, with positions given relative to that view.
 */
package unnamed;

import android.view.View;

public interface DragListener
{
    void onEnter(DragHandle handle, Object data, View dropTarget);

	void onDragStart(DragHandle handle, Object data, View dropTarget, float offsetX, float offsetY);

	void onExit(DragHandle handle, Object data, View dropTarget);

	void onDragMove(DragHandle handle, Object data, View dropTarget, float offsetX, float offsetY);

    void onCancel(DragHandle handle, Object data, View dropTarget);

	void onDrop(DragHandle handle, Object data, View dropTarget, float offsetX, float offsetY);
}
