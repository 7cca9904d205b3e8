/*
 * Adapts the layout's numbered drag actions to the DragListener callbacks of one handle, first
 * moving coordinates into the target's local space.
 */
package unnamed;

import android.view.View;

final class DragEventDispatcher implements DropListener
{
	final ViewDragHandle handle;
	private final DragDropLayout layout;

	DragEventDispatcher(final ViewDragHandle handle, final DragDropLayout layout)
	{
		this.handle = handle;
		this.layout = layout;
	}
	
	@Override
	public final void onDragEvent(View target, DragEvent event)
	{
		int[] loc = new int[2];
		int[] loc2 = new int[2];
		target.getLocationOnScreen(loc);
		layout.getLocationOnScreen(loc2);
		// Layout coordinates become target coordinates. For example, event (150,80), layout at
		// screen (0,50) and target at screen (100,100) give (150+0-100, 80+50-100) = (50,30).
		int offsetX = -loc[0] + loc2[0];
		int offsetY = -loc[1] + loc2[1];
		int x = event.x + offsetX;
		int y = event.y + offsetY;
		
		Object data = event.data;

		// Unknown actions are ignored, and each listener call is skipped while the handle has no
		// listener.
		switch(event.action)
		{
		case 1: // start
			if(handle.listener != null) handle.listener.onDragStart(handle, data, target, x, y);
			break;
		case 2: // location
			if(handle.listener != null) handle.listener.onDragMove(handle, data, target, x, y);
			break;
		case 3: // drop
			if(handle.listener != null) handle.listener.onDrop(handle, data, target, x, y);
			break;
		case 4: // ended
			if(handle.listener != null) handle.listener.onCancel(handle, data, target);
			break;
		case 5: // entered
			if(handle.listener != null) handle.listener.onEnter(handle, data, target);
			break;
		case 6: // exited
			if(handle.listener != null) handle.listener.onExit(handle, data, target);
			break;
		}
	}
}
