// Stand-in for the myTarget ad SDK's card model of a multi-card banner (the SDK is not served by
// any registry): the texts and image of one card.
package com.my.target.core.models.banners;

import com.my.target.common.models.ImageData;

public class AdConfig {
    private String title;
    private String description;
    private String ctaText;
    private ImageData image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCtaText() {
        return ctaText;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    public ImageData getImage() {
        return image;
    }

    public void setImage(ImageData image) {
        this.image = image;
    }
}
