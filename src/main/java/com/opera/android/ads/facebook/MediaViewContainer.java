/*
 * A frame that holds an ad's media view as its first child and stops a child's drawing failure
 * from escaping the draw pass.
 */
package com.opera.android.ads.facebook;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.MediaView;
import com.opera.android.custom_views.ExtraClickFrameLayout;

public class MediaViewContainer extends ExtraClickFrameLayout {

    public String placementId;

    public MediaViewContainer(Context context) {
        super(context);
    }

    public MediaViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static final void setPlaceholderColor(ImageView imageView) {
        imageView.setBackgroundColor(-2631461);
    }

    public final MediaView getMediaView() {
        // Casts the first child: this returns null when there are no children and throws
        // ClassCastException if that child is not a MediaView.
        return (MediaView) getChildAt(0);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        try {
            return super.drawChild(canvas, child, drawingTime);
        } catch (RuntimeException e) {
            return false;
        }
    }

}
