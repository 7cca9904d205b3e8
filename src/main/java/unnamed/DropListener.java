/*
 * Receives each numbered drag event the layout sends to one target view.
 */
package unnamed;

import android.view.View;

public interface DropListener
{
	void onDragEvent(View view, DragEvent event);
}
