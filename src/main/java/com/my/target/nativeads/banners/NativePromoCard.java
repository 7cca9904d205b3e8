/*
 * Copies one AdConfig into a card holding title, description and call-to-action text, each stored
 * as null when empty, plus the config's image as returned. Cards are made only through newCard,
 * which NativePromoBanner calls for each card config of a banner without video.
 */
package com.my.target.nativeads.banners;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.my.target.common.models.ImageData;
import com.my.target.core.models.banners.AdConfig;

public class NativePromoCard {


    @Nullable private final String title;
    @Nullable private final String description;
    @Nullable private final String ctaText;

    @Nullable private final ImageData image;

    private NativePromoCard(@NonNull AdConfig adConfig) {
        // getTitle is read twice; a null or "" value is stored as null, so callers never see an
        // empty string. Description and CTA text below follow the same rule.
        if (!TextUtils.isEmpty(adConfig.getTitle())) {
            this.title = adConfig.getTitle();
        } else {
            this.title = null;
        }

        if (!TextUtils.isEmpty(adConfig.getDescription())) {
            this.description = adConfig.getDescription();
        } else {
            this.description = null;
        }

        if (!TextUtils.isEmpty(adConfig.getCtaText())) {
            this.ctaText = adConfig.getCtaText();
        } else {
            this.ctaText = null;
        }

        this.image = adConfig.getImage();
    }

    @NonNull
    static NativePromoCard newCard(@NonNull AdConfig adConfig) {
        return new NativePromoCard(adConfig);
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getCtaText() {
        return ctaText;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public ImageData getImage() {
        return image;
    }
}
