// Stand-in for the myTarget ad SDK's parser of a banner's common fields (the SDK is not served by any
// registry): its id, texts and labels.
package com.my.target;

import android.content.Context;

import com.my.target.core.models.banners.Banner;

import org.json.JSONObject;

public final class BaseBannerParser {
    private BaseBannerParser() {
    }

    public static BaseBannerParser create(AdSlot adSlot, AdConfig adConfig, Context context) {
        return new BaseBannerParser();
    }

    public void parse(JSONObject json, Banner banner) {
        banner.setId(json.optString("bannerID", banner.getId()));
        banner.setTitle(json.optString("title", banner.getTitle()));
        banner.setDescription(json.optString("description", banner.getDescription()));
        banner.setCtaText(json.optString("ctaText", banner.getCtaText()));
        banner.setAgeRestrictions(json.optString("ageRestrictions", banner.getAgeRestrictions()));
        banner.setAdvertisingLabel(json.optString("advertisingLabel", banner.getAdvertisingLabel()));
        banner.setDomain(json.optString("domain", banner.getDomain()));
        banner.setNavigationType(json.optString("navigationType", banner.getNavigationType()));
    }
}
