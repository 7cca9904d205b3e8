/*
 * LinearLayout params that also carry a scroll flag set and an optional scroll interpolator, read
 * from the design library's AppBarLayout_Layout attributes when inflated from XML.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.R;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public final class ScrollLayoutParams extends LinearLayout.LayoutParams {
    /**
     * Params built in code start at 1; the XML constructor instead uses 0 when the attribute is
     * absent.
     */
    public int scrollFlags = 1;
    public Interpolator scrollInterpolator;

    public ScrollLayoutParams() {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ScrollLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);

        // The typed array is recycled once both values are read.
        TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.AppBarLayout_Layout);
        scrollFlags = a.getInt(R.styleable.AppBarLayout_Layout_layout_scrollFlags, 0);
        if (a.hasValue(R.styleable.AppBarLayout_Layout_layout_scrollInterpolator)) {
            scrollInterpolator = AnimationUtils.loadInterpolator(c, a.getResourceId(
                    R.styleable.AppBarLayout_Layout_layout_scrollInterpolator,
                    0));
        }
        a.recycle();
    }

    /**
     * The copy constructors copy only the base LinearLayout values; scrollFlags stays 1 and no
     * interpolator is set.
     */
    public ScrollLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }

    public ScrollLayoutParams(ViewGroup.MarginLayoutParams p) {
        super(p);
    }

    public ScrollLayoutParams(LinearLayout.LayoutParams p) {
        super(p);
    }
}
