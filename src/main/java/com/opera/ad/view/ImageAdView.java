/*
 * Displays an ad as one image that fills its container with center-crop scaling. getContentView
 * creates and adds the ImageView. loadImage fetches a bitmap through the shared ImageLoader, and a
 * failed load shows a placeholder scaled to fit inside instead. loadImage and
 * unregisterForContainer use imageView without a null check, so getContentView must run first.
 */
package com.opera.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.opera.ad.image.ImageLoader;
import com.opera.ad.image.listener.ImageCallback;
import com.opera.ad.util.AdPlaceholders;

public class ImageAdView extends NativeAdView {
    ImageView imageView;

    public ImageAdView(Context context) {
        super(context);
    }

    @Override
    protected View getContentView() {
        imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        addView(imageView, params);
        return imageView;
    }

    @Override
    protected void unregisterForContainer() {
        imageView.setImageBitmap(null);
    }

    @Override
    protected boolean handleImpression() {
        // Returns false, while the web ad view records the impression itself and returns true
        // here.
        return false;
    }

    public void loadImage(String url) {
        // Clears the previous bitmap so the old ad isn't shown while the new one loads.
        imageView.setImageBitmap(null);
        ImageLoader.getInstance().load(url, new ImageCallback() {
            @Override public void onLoaded(Bitmap bitmap) {
                // Resets to center-crop because an earlier failed load may have left CENTER_INSIDE
                // in place.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bitmap);
            }

            @Override public void onError(String error) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setImageBitmap(AdPlaceholders.IMAGE_PLACEHOLDER.getBitmap());
            }
        });
    }
}
