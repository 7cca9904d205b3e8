// Stand-in for the myTarget ad SDK's slider banner model (the SDK is not served by any registry):
// the portrait and landscape images of one slide, its close icon and its stat URLs.
package com.my.target.core.models.banners;

import com.my.target.common.models.ImageData;
import com.my.target.core.models.StatHolder;

import java.util.ArrayList;
import java.util.List;

public class BannerData extends Banner {
    private final List<ImageData> portraitImages = new ArrayList<>();
    private final List<ImageData> landscapeImages = new ArrayList<>();
    private final StatHolder statHolder = new StatHolder();
    private ImageData optimalPortraitImage;
    private ImageData optimalLandscapeImage;
    private ImageData closeIcon;
    private boolean allowClose;

    public static BannerData newBanner() {
        return new BannerData();
    }

    public List<ImageData> getPortraitImages() { return portraitImages; }
    public List<ImageData> getLandscapeImages() { return landscapeImages; }
    public void addPortraitImage(ImageData image) { portraitImages.add(image); }
    public void addLandscapeImage(ImageData image) { landscapeImages.add(image); }
    public ImageData getOptimalPortraitImage() { return optimalPortraitImage; }
    public void setOptimalPortraitImage(ImageData image) { this.optimalPortraitImage = image; }
    public ImageData getOptimalLandscapeImage() { return optimalLandscapeImage; }
    public void setOptimalLandscapeImage(ImageData image) { this.optimalLandscapeImage = image; }
    public ImageData getCloseIcon() { return closeIcon; }
    public void setCloseIcon(ImageData closeIcon) { this.closeIcon = closeIcon; }
    public boolean isAllowClose() { return allowClose; }
    public void setAllowClose(boolean allowClose) { this.allowClose = allowClose; }
    public StatHolder getStatHolder() { return statHolder; }
}
