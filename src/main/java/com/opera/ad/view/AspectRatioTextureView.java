package com.opera.ad.view;

import android.view.TextureView;

/**
 * TextureView that sizes itself to the video's aspect ratio while keeping within the parent's
 * measure specs.
 */
public class AspectRatioTextureView extends TextureView {

    private int videoHeight;
    private int videoWidth;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float rotation = getRotation();
        // Only exact right-angle rotations swap the specs; other angles are measured unrotated.
        if (rotation == 90 || rotation == 270) {
            // a sideways rotation swaps the measure specs
            int swapSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = swapSpec;
        }

        // compute target width and height
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);

        // adjust size to keep aspect ratio
        if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // both sizes are fixed, shrink one side to maintain aspect ratio
                if (videoWidth * heightSpecSize < width * videoHeight) {
                    width = heightSpecSize * videoWidth / videoHeight;
                    height = heightSpecSize;
                } else if (videoWidth * heightSpecSize > width * videoHeight) {
                    width = widthSpecSize;
                    height = widthSpecSize * videoHeight / videoWidth;
                } else {
                    width = widthSpecSize;
                    height = heightSpecSize;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // width is fixed, derive the height from the aspect ratio
                width = widthSpecSize;
                height = widthSpecSize * videoHeight / videoWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // too tall, limit the height and change the width
                    width = heightSpecSize * videoWidth / videoHeight;
                    height = heightSpecSize;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // height is fixed, derive the width from the aspect ratio
                width = videoWidth * heightSpecSize / videoHeight;
                height = heightSpecSize;
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // too wide, limit the width and change the height
                    width = widthSpecSize;
                    height = widthSpecSize * videoHeight / videoWidth;
                }
            } else {
                // neither the width nor the height is set exactly
                width = videoWidth;
                height = videoHeight;

                // The height cap is applied before the width cap, so a video too large both ways
                // ends up scaled to fit the width.
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // too tall, limit the height and change the width
                    width = videoWidth * heightSpecSize / videoHeight;
                    height = heightSpecSize;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // too wide, limit the width and change the height
                    height = widthSpecSize * videoHeight / videoWidth;
                    width = widthSpecSize;
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Relayout is needed only when the rotation actually changes, because onMeasure depends on it.
     */
    @Override public void setRotation(float rotation) {
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    protected AspectRatioTextureView() {
        super(null);
    }
}
