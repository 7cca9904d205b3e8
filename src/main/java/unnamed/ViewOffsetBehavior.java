/*
 * CoordinatorLayout behavior that keeps offsets applied to its child across layouts through a
 * ViewOffsetHelper, which is created at the first layout; offsets requested before then wait in
 * the pending fields.
 */
package unnamed;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class ViewOffsetBehavior<V extends View> extends ViewBehavior<V> {
    private ViewOffsetHelper offsetHelper;
    private int pendingTopOffset = 0;
    private int pendingLeftOffset = 0;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lays the child out, has the helper record the new position and reapply its offsets, then
     * flushes any pending offset; returning true tells CoordinatorLayout the child is already laid
     * out.
     */
    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        this.layoutChild(parent, child, layoutDirection);
        if(this.offsetHelper == null) {
            this.offsetHelper = new ViewOffsetHelper(child);
        }

        this.offsetHelper.onViewLayout();
        // Zero means nothing is pending; nothing is lost by that, since a new helper already
        // starts at offset 0.
        if(this.pendingTopOffset != 0) {
            this.offsetHelper.setTopOffsetValue(this.pendingTopOffset);
            this.pendingTopOffset = 0;
        }

        if(this.pendingLeftOffset != 0) {
            this.offsetHelper.setLeftOffsetValue(this.pendingLeftOffset);
            this.pendingLeftOffset = 0;
        }

        return true;
    }

    protected void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    /**
     * Returns true only when the helper exists and the value changed. For example,
     * setTopOffset(-40) before the first layout returns false, and getTopOffset() stays 0 until
     * onLayoutChild applies -40.
     */
    public boolean setTopOffset(int offset) {
        if(this.offsetHelper != null) {
            return this.offsetHelper.setTopOffsetValue(offset);
        } else {
            // Applied on the next layout pass
            this.pendingTopOffset = offset;
            return false;
        }
    }

    public int getTopOffset() {
        return this.offsetHelper != null?this.offsetHelper.getTopOffsetValue():0;
    }
}
