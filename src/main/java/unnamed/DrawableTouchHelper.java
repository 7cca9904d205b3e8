/*
 * Hit-tests a touch against one compound drawable of a TextView. handleTouch moves the drawable's
 * bounds to where that side's drawable sits and widens the box by the compound drawable padding.
 * On a hit it records the drawable and position, and on a miss it clears both. hasDrawable then
 * tells whether the last test hit.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.TextView;

public final class DrawableTouchHelper {
    /**
     * These scratch objects are shared by all instances, so handleTouch must not run on several
     * threads at once.
     */
    private static Rect tempBounds = new Rect();
    private static Point tempOffset = new Point();
    public KeyHandler touchListener;
    public Drawable drawable;
    /**
     * 0 means the last test missed.
     */
    public int drawablePosition;
    public final TextView textView;

    private DrawableTouchHelper(TextView textView) {
        this.textView = textView;
    }

    public static DrawableTouchHelper create(TextView textView) {
        return new DrawableTouchHelper(textView);
    }

    public final boolean hasDrawable() {
        return this.drawable != null && this.drawablePosition != 0;
    }

    public final boolean handleTouch(MotionEvent event, Drawable drawable, int position) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        int pad = this.textView.getCompoundDrawablePadding();
        tempBounds.set(drawable.getBounds());
        tempOffset.x = 0;
        tempOffset.y = 0;

        int paddingLeft = this.textView.getCompoundPaddingLeft();
        int paddingTop = this.textView.getCompoundPaddingTop();
        int paddingRight = this.textView.getCompoundPaddingRight();
        int paddingBottom = this.textView.getCompoundPaddingBottom();
        int scrollX = this.textView.getScrollX();
        int scrollY = this.textView.getScrollY();
        int right = this.textView.getRight();
        int left = this.textView.getLeft();
        int bottom = this.textView.getBottom();
        int top = this.textView.getTop();
        // Space between the compound paddings, used to centre side drawables; e.g. a view 100 high
        // with paddings 10 and 20 leaves 70.
        int verticalSpace = (bottom - top) - paddingBottom - paddingTop;
        int horizontalSpace = (right - left) - paddingRight - paddingLeft;

        // Any other position leaves the offset at 0,0.
        switch (position) {
            case AnchorPosition.LEFT:
                tempOffset.x = scrollX + this.textView.getPaddingLeft();
                tempOffset.y = scrollY + paddingTop + ((verticalSpace - tempBounds.height()) / 2);
                break;
            case AnchorPosition.TOP:
                tempOffset.x = (((horizontalSpace - tempBounds.width()) / 2) + paddingLeft) + scrollX;
                tempOffset.y = this.textView.getPaddingTop() + scrollY;
                break;
            case AnchorPosition.RIGHT:
                // Right edge in view coordinates minus right padding, then moved back by the
                // drawable width; e.g. width 200, padding 8 and a 24px drawable give x = scrollX +
                // 168.
                tempOffset.x = ((scrollX + right) - left) - this.textView.getPaddingRight();
                tempOffset.x = tempOffset.x - tempBounds.width();
                tempOffset.y = scrollY + paddingTop + ((verticalSpace - tempBounds.height()) / 2);
                break;
            case AnchorPosition.BOTTOM:
                tempOffset.x = (((horizontalSpace - tempBounds.width()) / 2) + paddingLeft) + scrollX;
                tempOffset.y = scrollY + (bottom - top) - this.textView.getPaddingBottom();
                tempOffset.y = tempOffset.y - tempBounds.height();
                break;
        }
        tempBounds.offset(tempOffset.x, tempOffset.y);
        // A negative inset grows the box by the padding on every side, so touches just outside the
        // drawable still count.
        tempBounds.inset(-pad, -pad);

        if (tempBounds.contains(x, y)) {
            this.drawable = drawable;
            this.drawablePosition = position;
            return true;
        }

        this.drawable = null;
        this.drawablePosition = 0;
        return false;
    }
}
