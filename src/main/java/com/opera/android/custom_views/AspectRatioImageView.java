/*
 * ImageView that keeps its drawable's aspect ratio when only one dimension is fixed, by scaling
 * the drawable's intrinsic size to that width or height. It takes the fixed side from the layout
 * params first and from the measure spec sizes second, and leaves every other case to ImageView.
 * On mdpi extra-large screens it also loads resource images without density scaling.
 */
package com.opera.android.custom_views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import unnamed.ScreenUtil;

@SuppressLint("AppCompatCustomView")
public class AspectRatioImageView extends ImageView {
    private static final String TAG = AspectRatioImageView.class.getSimpleName();
    private final Point targetSize = new Point();

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private static void setWidthKeepRatio(int width, Point size) {
        // Integer math that multiplies before dividing. A 200x100 drawable set to width 300 gets a
        // height of 100*300/200 = 150.
        size.y = size.y * width / size.x;
        size.x = width;
    }

    private static void setHeightKeepRatio(int height, Point size) {
        size.x = size.x * height / size.y;
        size.y = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int forcedW = MeasureSpec.getSize(widthMeasureSpec);
        int forcedH = MeasureSpec.getSize(heightMeasureSpec);

        targetSize.set(d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Layout params are read directly, so they must be set before the view is measured.
        final ViewGroup.LayoutParams lp = getLayoutParams();

        if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setWidthKeepRatio(forcedW, targetSize);
        } else if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT && lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            setHeightKeepRatio(forcedH, targetSize);
        } else if (lp.width > 0 && lp.height <= 0) {
            setWidthKeepRatio(lp.width, targetSize);
        } else if (lp.width <= 0 && lp.height > 0) {
            setHeightKeepRatio(lp.height, targetSize);
        } else if (forcedW > 0 && forcedH == 0) {
            setWidthKeepRatio(forcedW, targetSize);
        } else if (forcedH > 0 && forcedW == 0) {
            setHeightKeepRatio(forcedH, targetSize);
        } else {
            // Both sides are fixed, or neither is, so ImageView measures as usual.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(targetSize.x, targetSize.y);
    }

    @Override
    public void setImageResource(int resId) {
        Configuration config = getResources().getConfiguration();

        // On mdpi extra-large screens, decode the bitmap without density scaling
        if (ScreenUtil.getDensityDpi() == 160 && (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // inScaled false keeps the bitmap at the pixel size stored in the resource instead of
            // scaling it to the screen density.
            options.inScaled = false;
            setImageBitmap(BitmapFactory.decodeResource(getResources(), resId, options));
        } else {
            super.setImageResource(resId);
        }
    }
}
