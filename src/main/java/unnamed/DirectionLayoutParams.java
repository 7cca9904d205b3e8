/*
 * Layout params for a relative layout's children that also carry label, icon, hint and subtitle
 * resource ids, plus visible and enabled flags, read from XML.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.opera.android.R;

public final class DirectionLayoutParams extends RelativeLayout.LayoutParams {

    public int labelRes;
    public int iconRes;
    public boolean visible;
    public boolean enabled;
    public int hintRes;
    public int subtitleRes;

    /**
     * Params built in code wrap their content and leave every resource id 0 and both flags false.
     */
    public DirectionLayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
    }

    public DirectionLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.LayoutDirectionRelativeLayout_LayoutParams);
        // Attributes are read by position in the styleable array. An unset id falls back to 0 and
        // an unset flag to false.
        labelRes = a.getResourceId(0, 0);
        iconRes = a.getResourceId(1, 0);
        visible = a.getBoolean(2, false);
        enabled = a.getBoolean(3, false);
        hintRes = a.getResourceId(4, 0);
        subtitleRes = a.getResourceId(5, 0);
        // Recycling returns the TypedArray to its pool, so it must come after the last read.
        a.recycle();
    }
}
