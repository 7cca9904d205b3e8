// Stand-in for the myTarget ad SDK's list banner (the SDK is not served by any registry): several
// banners shown together, with one close icon.
package com.my.target.core.models.banners;

import com.my.target.common.models.ImageData;

import java.util.ArrayList;
import java.util.List;

public class BannerList extends Banner {
    private final List<Banner> banners = new ArrayList<>();
    private ImageData closeIcon;

    public List<Banner> getBanners() { return banners; }
    public ImageData getCloseIcon() { return closeIcon; }
    public void setCloseIcon(ImageData closeIcon) { this.closeIcon = closeIcon; }
}
