// Stand-in for the myTarget ad SDK's card of a multi-card interstitial (the SDK is not served by any registry): its
// image.
package com.my.target.core.models.banners;

import com.my.target.common.models.ImageData;

public final class InterstitialAdCard {
    private ImageData image;

    public ImageData getImage() {
        return image;
    }

    public void setImage(ImageData image) {
        this.image = image;
    }
}
