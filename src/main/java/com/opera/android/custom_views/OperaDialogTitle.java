/*
 * A dialog title whose height depends on whether it has text. Empty text forces a fixed empty
 * height, while any text raises the minimum height to the title dimension.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import com.opera.android.R;

public class OperaDialogTitle extends StylingTextView {
    public OperaDialogTitle(Context context) {
        super(context);
    }

    public OperaDialogTitle(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public OperaDialogTitle(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        // The minimum applies only when text is present; empty text keeps the inherited minimum.
        return TextUtils.isEmpty(getText()) ? super.getSuggestedMinimumHeight() : getResources().getDimensionPixelSize(R.dimen.opera_dialog_title_min_height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (TextUtils.isEmpty(getText())) {
            // EXACTLY overrides whatever the parent allowed, so an empty title always takes the
            // empty-height dimension.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.opera_dialog_title_empty_height), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
