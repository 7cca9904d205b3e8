/*
 * Passes drag events for grid favorites to a FavoriteGridController and posts start and finish
 * feedback on the EventBus. onDragStart decides whether feedback is posted and records that in
 * isDragging, which onCancel reads to post the matching finish. Moves, drops and exits go straight
 * to the controller.
 */
package unnamed;

import android.view.View;

import com.opera.android.favorites.FavoriteGridView;

final class GridDragListener
    implements DragListener
{

    GridDragListener(FavoriteGridView FavoriteGridView, ListenerRegistry listenerregistry)
    {
        controller = new FavoriteGridController(FavoriteGridView, listenerregistry);
    }

    public final void onCancel(DragHandle draghandle, Object obj, View view)
    {
        if(isDragging)
        {
            EventBus.post(DragFeedback.finished());
        }
        controller.onItemDropped(obj);
    }

    public final void onDragMove(DragHandle draghandle, Object obj, View view, float f, float f1)
    {
        controller.updateDragPosition(f, f1);
    }

    public final void onDragStart(DragHandle draghandle, Object obj, View view, float f, float f1)
    {
        FavoriteNode FavoriteNode = (FavoriteNode)obj;
        controller.finishDrag(obj);
        boolean flag;
        // flag is true for a removable node whose URL starts with the hub prefix; flag1 is true
        // for a node that is neither that nor a folder.
        if(FavoriteNode.isRemovable() && FavoriteNode.getUrl().startsWith("opera://hub"))
        {
            flag = true;
        } else
        {
            flag = false;
        }
        boolean flag1;
        if(!flag && !FavoriteNode.isFolder())
        {
            flag1 = true;
        } else
        {
            flag1 = false;
        }
        boolean flag2;
        // A hidden folder gives flag1 false and isDragging false, so no start or finish event is
        // posted. A visible folder posts started(false).
        if(FavoriteNode.isVisible() || flag1)
        {
            flag2 = true;
        } else
        {
            flag2 = false;
        }
        isDragging = flag2;
        if(isDragging)
        {
            EventBus.post(DragFeedback.started(flag1));
        }
    }

    public final void onDrop(DragHandle draghandle, Object obj, View view, float f, float f1)
    {
        controller.onDragMoved(obj, f, f1);
    }

    public final void onEnter(DragHandle draghandle, Object obj, View view)
    {
    }

    public final void onExit(DragHandle draghandle, Object obj, View view)
    {
        controller.cancelDrag();
    }

    final FavoriteGridController controller;
    private boolean isDragging;
}
