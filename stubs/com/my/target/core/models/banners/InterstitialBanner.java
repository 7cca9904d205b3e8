// Stand-in for the myTarget ad SDK's interstitial banner (the SDK is not served by any registry): a banner with an
// optional video, its control icons, cards and an end card.
package com.my.target.core.models.banners;

import com.my.target.AdChannelType;
import com.my.target.common.models.ImageData;
import com.my.target.common.models.VideoData;

import java.util.ArrayList;
import java.util.List;

public final class InterstitialBanner extends Banner {
    private AdChannelType<VideoData> videoBanner;
    private ImageData closeIcon;
    private ImageData playIcon;
    private ImageData storeIcon;
    private final List<InterstitialAdCard> interstitialAdCards = new ArrayList<>();
    private Banner endCard;

    @Override
    public AdChannelType<VideoData> getVideoBanner() {
        return videoBanner;
    }

    public void setVideoBanner(AdChannelType<VideoData> videoBanner) {
        this.videoBanner = videoBanner;
    }

    public ImageData getCloseIcon() {
        return closeIcon;
    }

    public void setCloseIcon(ImageData closeIcon) {
        this.closeIcon = closeIcon;
    }

    public ImageData getPlayIcon() {
        return playIcon;
    }

    public void setPlayIcon(ImageData playIcon) {
        this.playIcon = playIcon;
    }

    public ImageData getStoreIcon() {
        return storeIcon;
    }

    public void setStoreIcon(ImageData storeIcon) {
        this.storeIcon = storeIcon;
    }

    public List<InterstitialAdCard> getInterstitialAdCards() {
        return interstitialAdCards;
    }

    public Banner getEndCard() {
        return endCard;
    }

    public void setEndCard(Banner endCard) {
        this.endCard = endCard;
    }
}
