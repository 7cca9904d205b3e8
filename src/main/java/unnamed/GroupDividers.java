/*
 * Paints divider bars between consecutive children of a ViewGroup and removes a ListView's
 * built-in divider. fromAttributes builds an instance only when the divider color or height
 * attribute is set, and returns null otherwise. drawDividers walks the children in order. It draws
 * a bar only where the upper child is tagged true under divider_after and the lower child true
 * under divider_before.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.opera.android.R;

public final class GroupDividers {
    private final ViewGroup parent;
    private final Paint paint;
    private final int dividerHeight;

    private GroupDividers(ViewGroup parent, int dividerColor, int dividerHeight) {
        this.parent = parent;
        // A ListView's own divider is removed so that only these bars appear.
        if(this.parent instanceof ListView) {
            ((ListView)this.parent).setDivider(null);
        }

        this.dividerHeight = dividerHeight;
        this.paint = new Paint();
        this.paint.setColor(dividerColor);
    }

    public static GroupDividers fromAttributes(ViewGroup parent, Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ViewGroupDividers);

        try {
            // With neither attribute present, the finally block still recycles the array and null
            // is returned.
            if(array.hasValue(0) || array.hasValue(1)) {
                int dividerColor = array.getColor(0, -16777216);
                // If only the color is set, the height defaults to 2 pixels.
                int dividerHeight = array.getDimensionPixelSize(1, 2);
                return new GroupDividers(parent, dividerColor, dividerHeight);
            }
        } finally {
            array.recycle();
        }

        return null;
    }

    /**
     * A missing tag counts as false; any non-null tag must be a Boolean or the cast throws.
     */
    private static boolean isMarked(View view, int tagKey) {
        Object taggedValue = view.getTag(tagKey);
        return taggedValue != null?((Boolean)taggedValue).booleanValue():false;
    }

    public final void drawDividers(Canvas canvas) {
        int childCount = this.parent.getChildCount();
        int left = this.parent.getPaddingLeft();
        int right = this.parent.getPaddingRight();
        // The bar is centred on the child's bottom edge: height 5 gives 2 pixels above and 3
        // below, and height 4 gives 2 and 2.
        int startOffset = this.dividerHeight / 2;
        int endOffset;
        if(this.dividerHeight % 2 != 0) {
            endOffset = startOffset + 1;
        } else {
            endOffset = startOffset;
        }

        for(int i = 0; i < childCount; ++i) {
            View child = this.parent.getChildAt(i);
            View nextChild;
            if(i + 1 < childCount) {
                nextChild = this.parent.getChildAt(i + 1);
            } else {
                // The last child has no successor, so no bar is drawn below it.
                nextChild = null;
            }

            boolean needDivider = isMarked(child, R.id.divider_after);
            boolean nextMarked;
            if(needDivider && nextChild != null && isMarked(nextChild, R.id.divider_before)) {
                nextMarked = true;
            } else {
                nextMarked = false;
            }

            needDivider = needDivider && nextMarked;
            if(needDivider) {
                int top = child.getBottom();
                // The bar runs from the left padding to the canvas width minus the right padding.
                canvas.drawRect((float)left, (float)(top - startOffset), (float)(canvas.getWidth() - right), (float)(top + endOffset), this.paint);
            }
        }

    }
}
