/*
 * Image view that fills itself from a URL through the shared ImageLoader, falling back to a
 * placeholder.
 */
package com.opera.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.opera.ad.image.ImageLoader;
import com.opera.ad.image.listener.ImageCallback;
import com.opera.ad.util.AdPlaceholders;

import android.support.v7.widget.AppCompatImageView;

/**
 * Display Banner Image.
 */
public class DisplayBannerImage extends AppCompatImageView {

    /**
     * Chains to the three-argument constructor with no attributes and style 0.
     */
    public DisplayBannerImage(Context context) {
        this(context, null);
    }

    public DisplayBannerImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisplayBannerImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The result arrives through the callback. A loaded bitmap is center-cropped to fill the view.
     * A failed load shows the placeholder bitmap centered inside, scaled down if needed but never
     * up.
     */
    public void setImageUrl(String url) {
        ImageLoader.getInstance().load(url, new ImageCallback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                setScaleType(ScaleType.CENTER_CROP);
                setImageBitmap(bitmap);
            }

            @Override
            public void onError(String imageUrl) {
                setScaleType(ScaleType.CENTER_INSIDE);
                setImageBitmap(AdPlaceholders.IMAGE_PLACEHOLDER.getBitmap());
            }
        });
    }
}
