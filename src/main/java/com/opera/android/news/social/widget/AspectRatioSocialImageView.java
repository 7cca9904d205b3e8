/*
 * Image view that derives one side from the other during measurement, once aspectRatio is nonzero
 * and layout params exist. When the layout height is 0 or WRAP_CONTENT, height is derived from
 * width; otherwise, when the layout width is 0 or WRAP_CONTENT, width is derived from height.
 * Padding is left out of the ratio and added back afterwards.
 */
package com.opera.android.news.social.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.opera.android.custom_views.AsyncImageView;

public class AspectRatioSocialImageView extends AsyncImageView {
    /**
     * Width divided by height of the content area inside the padding; 0 leaves measurement
     * entirely to the superclass.
     */
    public float aspectRatio;

    public AspectRatioSocialImageView(Context context) {
        super(context);
    }

    public AspectRatioSocialImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioSocialImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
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
        switch(heightMode) {
            case 0:
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                // Example: width spec size 400, left and right padding 10 and ratio 2 give (400 -
                // 20) / 2 = 190, and resolveSize then fits 190 to the incoming height spec.
                h = MeasureSpec.makeMeasureSpec(resolveSize((int) ((MeasureSpec.getSize(w) - pl - pr)/ aspectRatio + (pt + pb)), h), MeasureSpec.EXACTLY);
                super.onMeasure(w, h);
                return;
            default:
                break;
        }
        if (l.width == 0 || l.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            w = MeasureSpec.makeMeasureSpec(resolveSize((int) ((pl + pr) + (MeasureSpec.getSize(h) - pt - pb) * aspectRatio), w), MeasureSpec.EXACTLY);
        }
        super.onMeasure(w, h);
    }
}
