/*
 * Holds the layout settings of one coordinator child: size, margins, gravity, anchor id and anchor
 * gravity, keyline, inset edge and dodge edges. It can also carry a behavior, which is told
 * through onAttachedToLayoutParams whenever it is set. The attribute-set constructor reads all of
 * these from styled XML attributes. The other constructors take only the base size and margins and
 * leave the rest at their defaults. Two change flags are read and written by index through getFlag
 * and setFlag.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.coordinatorlayout.R;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 Params for each CoordinatorLayout child
 Tracks an optional ViewBehavior
 */
public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams
{
    /**
     * True when XML declared a behavior attribute, or after setBehavior replaced the behavior,
     * even when the new behavior is null.
     */
    public boolean hasBehavior;
    public int gravity;
    public int anchorGravity;
    /**
     * keyline and anchorId default to -1 when no value is given.
     */
    public int keyline;
    public int anchorId;

    private boolean didChangeAnchor;
    private boolean didChangeDodge;
    public int insetEdge;
    public int dodgeInsetEdges;
    public int insetLeft;
    public int insetTop;

    public View anchorView;
    public ViewBehavior behavior;
    /**
     * Reset to null whenever setBehavior installs a different behavior.
     */
    Object lastResult;
    /**
     * Allocated once per instance and never reassigned.
     */
    public final Rect insetRect;

    public View dodgeView;
    public boolean needsMeasure;
    public boolean dirty;

    public CoordinatorLayoutParams()
    {
        // Gravity.NO_GRAVITY is 0, so every gravity field starts at 0 just as insetEdge and
        // dodgeInsetEdges do.
        super(WRAP_CONTENT, WRAP_CONTENT);
        hasBehavior = false;
        gravity = Gravity.NO_GRAVITY;
        anchorGravity = Gravity.NO_GRAVITY;
        keyline = -1;
        anchorId = -1;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        insetRect = new Rect();
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        hasBehavior = false;
        gravity = Gravity.NO_GRAVITY;
        anchorGravity = Gravity.NO_GRAVITY;
        keyline = -1;
        anchorId = -1;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        insetRect = new Rect();
        // Each attribute falls back to the same default the other constructors use, so a child
        // without XML values matches a code-built one.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CoordinatorLayout_Layout);
        gravity = a.getInteger(R.styleable.CoordinatorLayout_Layout_android_layout_gravity, Gravity.NO_GRAVITY);
        anchorId = a.getResourceId(R.styleable.CoordinatorLayout_Layout_layout_anchor, -1);
        anchorGravity = a.getInteger(R.styleable.CoordinatorLayout_Layout_layout_anchorGravity, Gravity.NO_GRAVITY);
        keyline = a.getInteger(R.styleable.CoordinatorLayout_Layout_layout_keyline, -1);
        insetEdge = a.getInt(R.styleable.CoordinatorLayout_Layout_layout_insetEdge, 0);
        dodgeInsetEdges = a.getInt(R.styleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges, 0);
        hasBehavior = a.hasValue(R.styleable.CoordinatorLayout_Layout_layout_behavior);

        if (hasBehavior)
        {
            // The behavior attribute's string value goes to CoordinatorLayout.a, and whatever that
            // returns becomes the behavior.
            behavior = CoordinatorLayout.a(context, attrs, a.getString(R.styleable.CoordinatorLayout_Layout_layout_behavior));
        }

        // Every attribute is read before the TypedArray is recycled, because a recycled array must
        // not be read again.
        a.recycle();

        // The behavior is notified only after all fields are set, so it sees the final gravity,
        // anchor and inset values.
        if (behavior != null)
        {
            behavior.onAttachedToLayoutParams(this);
        }
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams layoutParams)
    {
        super(layoutParams);
        hasBehavior = false;
        gravity = Gravity.NO_GRAVITY;
        anchorGravity = Gravity.NO_GRAVITY;
        keyline = -1;
        anchorId = -1;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        insetRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams layoutParams)
    {
        super(layoutParams);
        hasBehavior = false;
        gravity = Gravity.NO_GRAVITY;
        anchorGravity = Gravity.NO_GRAVITY;
        keyline = -1;
        anchorId = -1;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        insetRect = new Rect();
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams layoutParams)
    {
        // Only the size and margins come from the source; its gravity, anchor, keyline and
        // behavior are not carried over.
        super(layoutParams);
        hasBehavior = false;
        gravity = Gravity.NO_GRAVITY;
        anchorGravity = Gravity.NO_GRAVITY;
        keyline = -1;
        anchorId = -1;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        insetRect = new Rect();
    }

    public final void setBehavior(ViewBehavior viewbehavior)
    {
        // Passing the behavior already held changes nothing and does not notify it again.
        if (behavior != viewbehavior)
        {
            behavior = viewbehavior;
            lastResult = null;
            hasBehavior = true;
            if (viewbehavior != null)
            {
                viewbehavior.onAttachedToLayoutParams(this);
                return;
            }
        }
    }

    public final void setFlag(int i, boolean flag)
    {
        // Index 0 is the anchor-change flag and index 1 the dodge-change flag; any other index is
        // ignored.
        switch (i)
        {
        default:
            return;

        case 0:
            didChangeAnchor = flag;
            return;

        case 1:
            didChangeDodge = flag;
            break;
        }
    }

    public final boolean getFlag(int i)
    {
        boolean flag;
        flag = false;
        // Any index other than 0 or 1 reads as false.
        switch (i)
        {
        default:
            return flag;

        case 0:
            flag = didChangeAnchor;
            break;

        case 1:
            flag = didChangeDodge;
            break;
        }
        return flag;
    }

}
