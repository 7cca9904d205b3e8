/*
 * Applies the same ratio-driven measurement as the social image view to a video view. Here the
 * ratio is computed from a video's pixel size with a lower bound instead of being assigned
 * directly.
 */
package com.opera.android.news.social.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class AspectRatioVideoView extends VideoView {
    private float aspectRatio;

    public AspectRatioVideoView(final Context context) {
        super(context);
    }

    public AspectRatioVideoView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores width / height, raised to minAspectRatio when smaller, then requests layout. Example:
     * 300 x 600 gives 0.5, and a minimum of 0.75 raises it to 0.75, so the measured height is
     * capped at width / 0.75. A minimum of 0 turns the clamp off.
     */
    public final void setAspectRatio(final int width, final int height, final float minAspectRatio) {
        aspectRatio = ((float) width) / height;
        if (aspectRatio < minAspectRatio && minAspectRatio != 0) {
            aspectRatio = minAspectRatio;
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int pl = getPaddingLeft();
        final int pr = getPaddingRight();
        final int pt = getPaddingTop();
        final int pb = getPaddingBottom();
        int w = widthMeasureSpec;
        int h = heightMeasureSpec;
        if (aspectRatio == 0 || getLayoutParams() == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        final int heightMode = getLayoutParams().height;
        final ViewGroup.LayoutParams l = getLayoutParams();
        switch (heightMode) {
            case 0:
            case LayoutParams.WRAP_CONTENT:
                h = MeasureSpec.makeMeasureSpec(resolveSize((int) ((MeasureSpec.getSize(w) - pl - pr) / aspectRatio + (pt + pb)), h), MeasureSpec.EXACTLY);
                super.onMeasure(w, h);
                return;
            default:
                break;
        }
        if (l.width == 0 || l.width == LayoutParams.WRAP_CONTENT) {
            // Reached for MATCH_PARENT or fixed heights. Example: height spec size 300, no padding
            // and ratio 0.5 give a width of 150 before resolveSize.
            w = MeasureSpec.makeMeasureSpec(resolveSize((int) ((pl + pr) + (MeasureSpec.getSize(h) - pt - pb) * aspectRatio), w), MeasureSpec.EXACTLY);
        }
        super.onMeasure(w, h);
    }
}
