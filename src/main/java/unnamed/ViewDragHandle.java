/*
 * Drag handle for one view. It registers the view as a layout drop target, through a dispatcher
 * that turns layout events into this handle's listener calls, and removes it again on detach.
 * onDropped starts a layout drag that shows a snapshot of the given view.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.view.View;

import java.util.List;

@TargetApi(8)
public final class ViewDragHandle extends DragHandle
{
	private final DragEventDispatcher dispatcher;
	
	protected ViewDragHandle(final View target, final DragDropLayout layout)
	{
		this(target, layout, false);
	}
	
	protected ViewDragHandle(final View target, final DragDropLayout layout, boolean end)
	{
		super(layout);
		dispatcher = new DragEventDispatcher(this, layout);
		
		// Inserts the target so the list runs from higher child indices to lower and puts
		// descendants before ancestors, the order the layout's first-hit rule relies on. With new
		// path [2] and existing [[3],[1]], the loop passes [3] and stops at [1], giving
		// [[3],[2],[1]].
		if(end == false)
		{
			List<DropTarget> targets = layout.dropTargets;
			List<Integer> indexPath = layout.getParentIndexPath(target);
			int newTargetIndex = 0;
			
			for(DropTarget previousTarget : layout.dropTargets)
			{
				List<Integer> previousIndexPath = layout.getParentIndexPath(previousTarget.view);
				
				int i = 0;
				for(; i < indexPath.size() && i < previousIndexPath.size() && indexPath.get(i).intValue() == previousIndexPath.get(i).intValue(); i++);
				
				if(i == indexPath.size() || i == previousIndexPath.size())
				{
					// The new view is an ancestor of the earlier target, so it goes after it; an
					// equal or descendant path goes before.
					if(indexPath.size() < previousIndexPath.size())
					{
						newTargetIndex++;
					}
					
					break;
				}
				if(indexPath.get(i).intValue() > previousIndexPath.get(i).intValue())
				{
					break;
				}
				
				newTargetIndex++;
			}
			
		    targets.add(newTargetIndex, new DropTarget(dispatcher, target));
		}
		else
		{
		    layout.dropTargets.add(new DropTarget(dispatcher, target));
		}
	}
	
	@Override
	public final void onDetach()
    {
        for(DropTarget target : layout.dropTargets)
        {
            if(target.listener == dispatcher)
            {
                layout.dropTargets.remove(target);
                // Stopping right after the removal keeps the loop from advancing over the modified
                // list.
                break;
            }
        }

        super.onDetach();
    }
    
	@Override
	public final void onDropped(View view, Object data)
	{
        int[] loc = new int[2];
        int[] loc2 = new int[2];
        view.getLocationOnScreen(loc);
        layout.getLocationOnScreen(loc2);
        // Touch point in the view's own pixels. With touch (300,500), layout at screen (0,50) and
        // view at screen (100,200), the result is (200,350), so the shadow is drawn exactly where
        // the view sits.
        Point p = new Point((int) (layout.touchX) - loc[0] + loc2[0], (int) (layout.touchY) - loc[1] + loc2[1]);
        DragShadow dsb = new BitmapDragShadow(view, p);
        layout.startDrag(data, dsb);
		super.onDropped(view, data);
	}
}
