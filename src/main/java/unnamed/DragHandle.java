/*
 * Base drag handle bound to one layout, with a listener slot and empty hooks. Of the two
 * factories, create places the target by its position in the view tree and createAtEnd appends it
 * last.
 */
package unnamed;

import android.view.View;

public class DragHandle
{
    protected final DragDropLayout layout;
    public DragListener listener;
    
    protected DragHandle(DragDropLayout layout)
    {
        this.layout = layout;
    }
    
    public static DragHandle create(View target, DragDropLayout layout)
    {
	    return new ViewDragHandle(target, layout);
    }
    
    /**
     * Forwards a shadow state to the layout, which ignores it when no shadow is set.
     */
    public final void dispatchState(int state)
    {
        layout.setDragState(state);
    }
    
    public static DragHandle createAtEnd(View target, DragDropLayout layout)
    {
	    return new ViewDragHandle(target, layout, true);
    }

    public void onDetach()
    {
    	
    }
    
    public void onDropped(View target, Object payload)
    {
    	
    }
}
