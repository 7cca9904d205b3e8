// Stand-in for the texture view of the video library the app ships (ExoMedia), which no registry
// serves: only the members the app calls, under the shortened names its build gave them, written
// from the calls.
package com.devbrackets.android.exomedia.core.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A texture view that keeps the video's aspect ratio: it measures itself to fit the video inside
 * the space it is given, turned by the video's rotation.
 */
public class ResizingTextureView extends TextureView {
    /** Fit the whole video inside the view (the default). */
    public static final int SCALE_FIT_CENTER = 1;
    /** Fill the view as it is given, whatever the video's shape. */
    public static final int SCALE_FIT_XY = 2;

    private int videoWidth;
    private int videoHeight;
    private int rotation;
    private int scaleMode = SCALE_FIT_CENTER;
    private boolean measureBasedOnAspectRatio = true;

    public ResizingTextureView(Context context) {
        super(context);
    }

    public ResizingTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the scale mode (SCALE_FIT_CENTER or SCALE_FIT_XY). */
    public final void a(int scaleMode) {
        if (this.scaleMode != scaleMode) {
            this.scaleMode = scaleMode;
            requestLayout();
        }
    }

    /** Whether the view's size follows the video's aspect ratio. */
    public final void a(boolean measureBasedOnAspectRatio) {
        if (this.measureBasedOnAspectRatio != measureBasedOnAspectRatio) {
            this.measureBasedOnAspectRatio = measureBasedOnAspectRatio;
            requestLayout();
        }
    }

    public final void setVideoRotation(int degrees) {
        if (rotation != degrees) {
            rotation = degrees;
            setRotation(degrees);
            requestLayout();
        }
    }

    /** Returns true when the size changed, so the parent should lay out again. */
    public final boolean setVideoSize(int width, int height) {
        if (videoWidth == width && videoHeight == height) {
            return false;
        }
        videoWidth = width;
        videoHeight = height;
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!measureBasedOnAspectRatio || scaleMode == SCALE_FIT_XY || videoWidth <= 0 || videoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        boolean turned = rotation % 180 != 0;
        int contentWidth = turned ? videoHeight : videoWidth;
        int contentHeight = turned ? videoWidth : videoHeight;
        int width = getDefaultSize(contentWidth, widthMeasureSpec);
        int height = getDefaultSize(contentHeight, heightMeasureSpec);
        // Shrink one side so that width / height equals the video's ratio.
        if ((long) contentWidth * height > (long) width * contentHeight) {
            height = (int) ((long) width * contentHeight / contentWidth);
        } else {
            width = (int) ((long) height * contentWidth / contentHeight);
        }
        if (turned) {
            setMeasuredDimension(height, width);
        } else {
            setMeasuredDimension(width, height);
        }
    }
}
