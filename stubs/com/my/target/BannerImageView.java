// Stand-in for the myTarget ad SDK's banner image view (the SDK is not served by any registry): shows an image
// model's loaded bitmap at the model's size.
package com.my.target;

import android.content.Context;
import android.widget.ImageView;

import com.my.target.common.models.ImageData;

public class BannerImageView extends ImageView {
    private ImageData imageData;

    public BannerImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        setAdjustViewBounds(true);
    }

    public void setImageData(ImageData imageData) {
        this.imageData = imageData;
        setImageBitmap(imageData == null ? null : imageData.getBitmap());
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (imageData != null && imageData.getWidth() > 0 && imageData.getHeight() > 0
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
            int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
            float scale = Math.min(maxWidth > 0 ? (float) maxWidth / imageData.getWidth() : 1f,
                    maxHeight > 0 ? (float) maxHeight / imageData.getHeight() : 1f);
            setMeasuredDimension((int) (imageData.getWidth() * scale), (int) (imageData.getHeight() * scale));
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
