/*
 * Frame layout that runs an in-window drag and drop over registered drop targets and draws the
 * drag shadow above its children. startDrag stores the payload and shadow. While a drag is active,
 * touch interception routes every down, move, up and cancel into updateDropTargets, the drop
 * dispatch or endDrag. Each pass hit-tests targets in list order and sends numbered actions to
 * their listeners. dispatchDraw paints the shadow at the touch point during a drag and afterwards
 * steps a snap-back animation frame by frame until it finishes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import java.util.LinkedList;
import java.util.List;

// Drag actions: 1 start, 2 location, 3 drop, 4 ended, 5 entered, 6 exited.
public class DragDropLayout extends FrameLayout
{
    /**
     * Scratch objects shared by every instance; getDragPoint returns tempPoint itself, so the next
     * call overwrites its value.
     */
    private static Rect tempRect = new Rect();
    private static Point tempPoint = new Point();
    
    /**
     * Filled by the shadow's measure: shadowOffset gets the shadow size and anchorOffset the
     * touched point inside it. animateBackTo reuses the anchor from the last measure.
     */
    static Point shadowOffset = new Point();
	static Point anchorOffset = new Point();
	
    /**
     * Kept in hit priority order by ViewDragHandle, and the first matching target in this list
     * wins.
     */
    List<DropTarget> dropTargets;
    /**
     * Set while a pointer is down inside the layout; startDrag ends the drag at once when it is
     * false.
     */
    boolean touching;
    boolean dragging;
    float touchX, touchY;
    public Object dragData;
    
	public DragShadow shadowBuilder;
    
    private AnimationFrame returnAnimation;
    
    /**
     * Re-runs hit testing without a touch event, but only while a finger is down and a drag is
     * active.
     */
    public final Runnable updateRunnable = new Runnable()
    {
        @Override
        public final void run()
        {
            if(touching && dragging) updateDropTargets();
        }
    };
    
    public DragDropLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        initState();
    }
    
    public DragDropLayout(Context context)
    {
        super(context);
        
        initState();
    }

    public DragDropLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        
        initState();
    }

	/**
	 * Maps the target's drawing rect into this layout's coordinates and tests the point; a hidden
	 * target is never hit.
	 */
	private boolean hitTest(DropTarget target, int x, int y)
    {
        if(!target.view.isShown())
        {
            return false;
        }

        target.view.getDrawingRect(tempRect);
        offsetDescendantRectToMyCoords(target.view, tempRect);
        return tempRect.contains(x, y);
    }
    
    private void initState()
    {
        dropTargets = new LinkedList<DropTarget>();
        touching = false;
        dragging = false;
        touchX = 0;
        touchY = 0;
        setWillNotDraw(false);
    }
    
    /**
     * Returns the shadow's centre rather than the raw touch. With touch (300,500) and a 200x100
     * shadow touched at (20,30), the result is (300+100-20, 500+50-30) = (380,520).
     */
    private Point getDragPoint()
    {
        tempPoint.x = (int) touchX;
        tempPoint.y = (int) touchY;
        
        if(dragging && shadowBuilder != null) // voittaa nullpointer-exceptionit
        {
        	shadowBuilder.measure(shadowOffset, anchorOffset);
            
            tempPoint.x += shadowOffset.x / 2 - anchorOffset.x;
            tempPoint.y += shadowOffset.y / 2 - anchorOffset.y;
        }
        
        return tempPoint;
    }

    /**
     * Only the first target hit in list order counts; later ones are treated as missed, so at most
     * one target is hovered. A newly hit target gets entered (5) and then location (2), one still
     * hit gets location, and one just left gets exited (6). hovered is updated before any skip, so
     * the flag always matches this pass.
     */
    final void updateDropTargets()
    {
        Point p = getDragPoint();
        DragEvent e = new DragEvent(dragData, 2, p.x, p.y);
        boolean entered = false;
        boolean markedOnly = false;
        
        for(DropTarget target : getDropTargets())
        {
            boolean hit = !markedOnly && hitTest(target, p.x, p.y);
            markedOnly |= hit;
            int action = 0;

            if(!target.hovered && hit) action = 5;
            else if(target.hovered && hit) action = 2;
            else if(target.hovered && !hit) action = 6;

            target.hovered = hit;

            if(action != 0)
            {
                // The entered flag limits location events to one per pass.
                if(action == 2)
                {
                    if(entered) continue;
                    entered = true;
                }

                e.action = action;
                target.listener.onDragEvent(target.view, e);

                if(action == 5 && !entered)
                {
                    e.action = 2;
                    target.listener.onDragEvent(target.view, e);
                    entered = true;
                }
            }
        }

        invalidate();
    }

    /**
     * Returns a copy so listeners may add or remove targets, for example through onDetach, while a
     * dispatch loop iterates.
     */
    public final List<DropTarget> getDropTargets()
    {
        return new LinkedList<DropTarget>(dropTargets);
    }

    /**
     * Builds the child indices from this layout down to the view, for example [2, 0] for the first
     * child of this layout's third child. The walk also stops at the first parent that is not a
     * view group.
     */
    final List<Integer> getParentIndexPath(View view)
    {
        final List<Integer> indexPath = new LinkedList<Integer>();

        View node = view;
        ViewParent parent = view.getParent();

        while(parent instanceof ViewGroup)
        {
            ViewGroup bundle = (ViewGroup) parent;
            indexPath.add(0, bundle.indexOfChild(node));
            if(parent == this) break;
            node = bundle;
            parent = parent.getParent();
        }

        return indexPath;
    }    

    public final void setDragState(int state)
    {
    	if(shadowBuilder != null) shadowBuilder.applyState(state);
    }

    /**
     * Needs shadowBuilder set. The shadow starts at its last drawn top-left and fades from
     * 128/255, the shadow paint's alpha, to zero while moving to (toX, toY); dispatchDraw runs the
     * frames.
     */
    public final void animateBackTo(final int toX, final int toY)
    {
        final float fromX = touchX - anchorOffset.x;
        final float fromY = touchY - anchorOffset.y;
        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(new AlphaAnimation(0.5019608F, 0.0F));
        animation.addAnimation(new TranslateAnimation(fromX, toX, fromY, toY));
        animation.setDuration(getResources().getInteger(R.integer.anim_snap_back_const));
        animation.setInterpolator(Interpolators2.accelerate);

        animation.initialize(shadowBuilder.getWidth(), shadowBuilder.getHeight(), getWidth(), getHeight());
        Drawer drawer = new Drawer()
        {
            public final void draw(Canvas canvas, Transformation transform)
            {
            	shadowBuilder.measure(shadowOffset, anchorOffset);
                canvas.save();
                shadowBuilder.drawTransformed(canvas, transform.getMatrix(), transform.getAlpha());
                canvas.restore();
            }
        };

        final AnimationFrame returnAnimation = new AnimationFrame(this, animation, drawer);
        invalidate();
        // dispatchDraw draws this frame only once the drag is no longer active.
        this.returnAnimation = returnAnimation;
    }
    
    /**
     * Sends start (1) to every target, hit or not. The shadow is kept only if a finger is down;
     * otherwise the drag ends at once with an ended event.
     */
    public final void startDrag(Object data, DragShadow shadowBuilder)
    {
    	// A drag still in progress is ended first, so its targets receive their ended event before
    	// the new start.
    	if(dragging)
    	{
    		endDrag();
    	}
    	
        dragData = data;

        Point p = getDragPoint();
        DragEvent e = new DragEvent(dragData, 1, p.x, p.y);
        
        for(DropTarget target : getDropTargets())
        {
            target.listener.onDragEvent(target.view, e);
        }

        dragging = true;
        
        if(touching)
        {
        	this.shadowBuilder = shadowBuilder;
        	updateDropTargets();
        }
        else
        {
        	endDrag();
        }
    }
    
    /**
     * Sends ended (4) with coordinates zero to every target, whether or not it was hovered or
     * dropped on, then clears the payload. The shadow stays for a later snap-back.
     */
    public final void endDrag()
    {
        DragEvent event = new DragEvent(dragData, 4, 0, 0);
        
        for(DropTarget target : getDropTargets())
        {
            target.listener.onDragEvent(target.view, event);
        }

        dragging = false;
        dragData = null;
        invalidate();
    }
    
    public void dispatchDraw(Canvas canvas)
    {
        // Children draw first, so the shadow lies on top.
        super.dispatchDraw(canvas);
        
        if(shadowBuilder != null)
        {
	        if(dragging)
	        {
	            float x = touchX;
	            float y = touchY;
	        	shadowBuilder.measure(shadowOffset, anchorOffset);
	        	canvas.save();
	        	// Shifting by the anchor puts the touched pixel of the shadow under the finger.
	        	canvas.translate(x - anchorOffset.x, y - anchorOffset.y);
	        	shadowBuilder.draw(canvas);
	        	canvas.restore();
					
	        }
			else if(returnAnimation != null)
	        {
	            AnimationFrame frame = returnAnimation;
	            long drawingTime = frame.view.getDrawingTime();
	            boolean running;
	            
	            if(frame.animation.getTransformation(drawingTime, frame.transformation))
	            {
	                frame.drawer.draw(canvas, frame.transformation);
	                // Invalidating the frame's view requests the next frame while the animation
	                // runs.
	                frame.view.invalidate();
	                running = true;
	            }
	            else
	            {
	                frame.transformation.clear();
	                running = false;
	            }
	            
	            if(running == false)
	            {
	                // Restores the normal paint, which also undoes the alpha that drawTransformed
	                // left on it.
	                setDragState(EZDragShadowBuilder.STATE_NORMAL);
	                returnAnimation = null;
	            }
	        }
        }
    }

    /**
     * Returns dragging, so once a drag is active later events go to onTouchEvent instead of the
     * children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        int action = ev.getAction();

        switch(action)
        {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
            touchX = ev.getX();
            touchY = ev.getY();
            touching = true;

            if(dragging)
            {
                updateDropTargets();
            }

            break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
            touching = false;

            if(dragging)
            {
                endDrag();
            }

            break;
        }

        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if(!dragging)
        {
            return false;
        }

        int action = ev.getAction();

        switch(action)
        {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
        {
            touchX = ev.getX();
            touchY = ev.getY();
            updateDropTargets();
            return true;
        }


        // Only the first target hit receives drop (3), and every target's hovered flag is cleared.
        // The case then falls through into cancel, so endDrag follows and every target, including
        // the one dropped on, also gets ended.
        case MotionEvent.ACTION_UP:
        {
            touchX = ev.getX();
            touchY = ev.getY();

            Point p = getDragPoint();
            boolean dispatched = false;
            
            for(DropTarget target : getDropTargets())
            {
                boolean hit = hitTest(target, p.x, p.y);
                target.hovered = false;
                int action2 = hit ? 3 : 4;
                
                if(action2 == 3)
                {
                    if(!dispatched)
                    {
                    	DragEvent event = new DragEvent(dragData, action2, p.x, p.y);
 
                        target.listener.onDragEvent(target.view, event);
                        dispatched = true;
                    }
                }
            }
            
            invalidate();
        }

		case MotionEvent.ACTION_CANCEL:
        {
			endDrag();
            break;
        }
        }

        return false;
    }
}
