/*
 * Turns a JSON response into a SliderSection. The object under the configured format key holds
 * optional slider settings (close icon, background and marker colors) and a required array of
 * banners, each parsed by one shared BannerJsonParser. Null is returned when the JSON, the format
 * object or the banners array is missing, or when no banner is added to the section.
 */
package com.my.target;

import android.content.Context;
import android.text.TextUtils;

import com.my.target.common.models.ImageData;
import com.my.target.core.models.banners.BannerData;
import com.my.target.core.models.sections.SliderSection;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PagerSectionParser extends SectionParser {
    private PagerSectionParser() {
    }

    public static SectionParser<SliderSection> newParser() {
        return new PagerSectionParser();
    }

    @Override
    public final AdResponse parse(String jsonString, AdSlot adSlot, AdResponse adResponse, AdConfig adConfig, Context context) {
        SliderSection section = (SliderSection) adResponse;

        JSONObject jSection = loadJson(jsonString, context);

        if (jSection == null) {
            return null;
        }

        JSONObject jSectionSettings = jSection.optJSONObject(adConfig.getFormat());

        if (jSectionSettings == null) {
            return null;
        }

        // A passed-in section is reused and updated in place; otherwise a new one is created.
        if (section == null) {
            section = SliderSection.newSection();
        }

        DefaultFactory.create();

        JSONObject jSettings = jSectionSettings.optJSONObject("settings");
        if (jSettings != null) {
            // A missing or empty close_icon_hd leaves the section's current close icon unchanged.
            String closeIcon = jSettings.optString("close_icon_hd", "");
            if (!TextUtils.isEmpty(closeIcon)) {
                section.setCloseIcon(ImageData.newImageData(closeIcon));
            }

            // Each color is parsed with the section's current value passed as the fallback, so
            // absent keys keep what the section already had.
            section.setBackgroundColor(ColorUtils.parseColor(jSettings, "backgroundColor", section.getBackgroundColor()));
            section.setMarkerColor(ColorUtils.parseColor(jSettings, "markerColor", section.getMarkerColor()));
            section.setActiveMarkerColor(ColorUtils.parseColor(jSettings, "activeMarkerColor", section.getActiveMarkerColor()));
        }

        JSONArray jBanners = jSectionSettings.optJSONArray("banners");
        // Settings applied above stay on a reused section even when null is returned here.
        if (jBanners == null || jBanners.length() <= 0) {
            return null;
        }

        BannerJsonParser bannerJsonParser = BannerJsonParser.create(section, adSlot, adConfig, context);
        for (int i = 0; i < jBanners.length(); i++) {
            JSONObject jBanner = jBanners.optJSONObject(i);

            if (jBanner == null) {
                continue;
            }

            BannerData bannerData = BannerData.newBanner();
            // Null array entries and banners that parseBanner rejects are skipped; for example, if
            // all three entries of a three-element array are rejected, nothing is added and the
            // banner count check below returns null.
            if (bannerJsonParser.parseBanner(jBanner, bannerData)) {
                section.addBanner(bannerData);
            }
        }

        if (section.getBannersCount() > 0) {
            return section;
        }

        return null;

    }
}
