// Stand-in for the myTarget ad SDK's slider section (the SDK is not served by any registry): the
// slides of a slider interstitial with its colours and close icon.
package com.my.target.core.models.sections;

import com.my.target.AdResponse;
import com.my.target.common.models.ImageData;
import com.my.target.core.models.banners.BannerData;

import java.util.ArrayList;
import java.util.List;

public final class SliderSection extends AdResponse {
    private final ArrayList<BannerData> banners = new ArrayList<>();
    private ImageData closeIcon;
    private int backgroundColor = 0xff000000;
    private int markerColor = 0xff999999;
    private int activeMarkerColor = 0xffffffff;

    public static SliderSection newSection() {
        return new SliderSection();
    }

    public List<BannerData> getBanners() { return new ArrayList<>(banners); }
    public void addBanner(BannerData banner) { banners.add(banner); }
    public void removeBanner(BannerData banner) { banners.remove(banner); }
    public int getBannersCount() { return banners.size(); }
    public ImageData getCloseIcon() { return closeIcon; }
    public void setCloseIcon(ImageData closeIcon) { this.closeIcon = closeIcon; }
    public int getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(int color) { this.backgroundColor = color; }
    public int getMarkerColor() { return markerColor; }
    public void setMarkerColor(int color) { this.markerColor = color; }
    public int getActiveMarkerColor() { return activeMarkerColor; }
    public void setActiveMarkerColor(int color) { this.activeMarkerColor = color; }
}
