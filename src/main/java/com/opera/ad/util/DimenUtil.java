/*
 * Converts density-independent pixels to screen pixels using the context's current display
 * metrics.
 */
package com.opera.ad.util;

import android.content.Context;
import android.util.TypedValue;

public class DimenUtil {
    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Rounds half up: 2.5dp at density 1.5 gives 3.75, plus 0.5 is 4.25, which truncates to 4.
     */
    public static int dpToPxInt(float dp, Context context) {
        return (int) (dpToPx(dp, context) + 0.5f);
    }
}
