/*
 * Holds a view with its position and payload; the view is readable only within the package.
 */
package unnamed;

import android.view.View;

public final class DragItem {
	final View view;
	public final int position;
	public final Object payload;
	
	DragItem(final View view, final int position, final Object payload)
	{
		this.view = view;
		this.position = position;
		this.payload = payload;
	}
}
