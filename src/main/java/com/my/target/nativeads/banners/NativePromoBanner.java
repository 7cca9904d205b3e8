/*
 * Builds a fixed, display-ready snapshot of a Banner: each text field is copied with empty strings
 * turned into null, the image and icon are taken as returned, and rating, votes and a video flag
 * are recorded. Instances come only from newBanner, whose constructor fills every field and then
 * calls processCards. processCards reads hasVideo, so that flag must be assigned before it runs.
 * Cards are built only for banners without video, one NativePromoCard per native ad card config.
 */
package com.my.target.nativeads.banners;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.my.target.common.models.ImageData;
import com.my.target.core.models.banners.AdConfig;
import com.my.target.core.models.banners.Banner;

import java.util.ArrayList;
import java.util.List;

public class NativePromoBanner {

    @Nullable private final String title;
    @Nullable private final ImageData icon;
    @Nullable private final ImageData image;

    @Nullable private final String description;
    @Nullable private final String ctaText;
    @Nullable private final String disclaimer;
    @Nullable private final String ageRestrictions;
    @Nullable private final String category;
    @Nullable private final String subCategory;
    @Nullable private final String domain;
    @Nullable private final String advertisingLabel;
    /**
     * Filled once during construction and never replaced; getCards hands out this same list, so
     * changes made by a caller show up in the banner.
     */
    @NonNull private final ArrayList<NativePromoCard> nativePromoCards = new ArrayList<>();

    @Nullable private final String navigationType;

    private final float rating;
    private final int votes;
    private final boolean hasVideo;

    private NativePromoBanner(@NonNull Banner banner) {
        this.navigationType = banner.getNavigationType();
        this.rating = banner.getRating();
        this.votes = banner.getVotes();
        // Must be set before processCards runs at the end of the constructor, because that method
        // returns early when this is true.
        this.hasVideo = banner.getVideoBanner() != null;

        final String title = banner.getTitle();
        // TextUtils.isEmpty treats null and "" alike, so a blank title "" becomes null and callers
        // only need a null check; the text fields below follow the same rule.
        this.title = TextUtils.isEmpty(title) ? null : title;
        final String description = banner.getDescription();
        this.description = TextUtils.isEmpty(description) ? null : description;
        final String ctaText = banner.getCtaText();
        this.ctaText = TextUtils.isEmpty(ctaText) ? null : ctaText;
        final String disclaimer = banner.getDisclaimer();
        this.disclaimer = TextUtils.isEmpty(disclaimer) ? null : disclaimer;
        final String ageRestrictions = banner.getAgeRestrictions();
        this.ageRestrictions = TextUtils.isEmpty(ageRestrictions) ? null : ageRestrictions;
        final String category = banner.getCategory();
        this.category = TextUtils.isEmpty(category) ? null : category;
        final String subCategory = banner.getSubCategory();
        this.subCategory = TextUtils.isEmpty(subCategory) ? null : subCategory;
        final String domain = banner.getDomain();
        this.domain = TextUtils.isEmpty(domain) ? null : domain;
        final String advertisingLabel = banner.getAdvertisingLabel();
        this.advertisingLabel = TextUtils.isEmpty(advertisingLabel) ? null : advertisingLabel;

        this.image = banner.getImage();
        this.icon = banner.getIcon();

        // Runs last so that hasVideo is already assigned when the card list is built.
        processCards(banner);
    }

    @NonNull
    public static NativePromoBanner newBanner(@NonNull Banner banner) {
        return new NativePromoBanner(banner);
    }

    @NonNull
    public ArrayList<NativePromoCard> getCards() {
        return nativePromoCards;
    }

    public boolean hasVideo() {
        return hasVideo;
    }

    public int getVotes() {
        return votes;
    }

    public float getRating() {
        return rating;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public ImageData getIcon() {
        return icon;
    }

    @Nullable
    public ImageData getImage() {
        return image;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getCtaText() {
        return ctaText;
    }

    @Nullable
    public String getDisclaimer() {
        return disclaimer;
    }

    @Nullable
    public String getAgeRestrictions() {
        return ageRestrictions;
    }

    @Nullable
    public String getCategory() {
        return category;
    }

    @Nullable
    public String getSubCategory() {
        return subCategory;
    }

    @Nullable
    public String getDomain() {
        return domain;
    }

    @Nullable
    public String getAdvertisingLabel() {
        return advertisingLabel;
    }

    @Nullable
    public String getNavigationType() {
        return navigationType;
    }

    private void processCards(@NonNull Banner banner) {
        // A banner with video gets no cards, even if it has card configs.
        if (hasVideo) {
            return;
        }

        // The list from getNativeAdCards must not be null, since isEmpty is called on it directly;
        // an empty list leaves the cards empty.
        List<AdConfig> adConfigs = banner.getNativeAdCards();
        if (!adConfigs.isEmpty()) {
            for (AdConfig adConfig : adConfigs) {
                // Cards are added in the same order as the configs, so index i of getCards matches
                // config i.
                NativePromoCard nativePromoCard = NativePromoCard.newCard(adConfig);
                nativePromoCards.add(nativePromoCard);
            }
        }
    }
}
