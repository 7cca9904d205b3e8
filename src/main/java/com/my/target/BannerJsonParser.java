/*
 * Fills one BannerData from a banner's JSON in a fixed order: the base parser runs first, then the
 * banner is marked closable, then its close icon is resolved, and finally the extra parser runs
 * and its result decides whether the banner is accepted. Both parsers are built once from the same
 * slot, config and context and are reused for every banner in the section.
 */
package com.my.target;

import android.content.Context;
import android.text.TextUtils;

import com.my.target.common.models.ImageData;
import com.my.target.core.models.banners.BannerData;
import com.my.target.core.models.sections.SliderSection;

import org.json.JSONObject;

public final class BannerJsonParser {

    private final BaseBannerParser baseParser;
    private final ExtraBannerParser extraParser;
    private final SliderSection section;

    private BannerJsonParser(SliderSection section, AdSlot adSlot, AdConfig adConfig, Context context) {
        this.section = section;
        baseParser = BaseBannerParser.create(adSlot, adConfig, context);
        extraParser = ExtraBannerParser.create(adSlot, adConfig, context);
    }

    public static BannerJsonParser create(SliderSection section, AdSlot adSlot, AdConfig adConfig, Context context) {
        return new BannerJsonParser(section, adSlot, adConfig, context);
    }

    /**
     * Parses BannerData from JsonObject
     *
     * @param bannerJson        JSON to parse
     * @param bannerData        banner to fill
     * @return true if data is acceptable
     */
    public final boolean parseBanner(JSONObject bannerJson, BannerData bannerData) {
        baseParser.parse(bannerJson, bannerData);

        // This is set to true before the extra parser runs, whatever the JSON says.
        bannerData.setAllowClose(true);

        String icon = bannerJson.optString("close_icon_hd");
        if (!TextUtils.isEmpty(icon)) { // if icon is empty - we take it from the SliderSection
            bannerData.setCloseIcon(ImageData.newImageData(icon));
        } else {
            // The banner inherits the section-level icon, which may be null if the section has
            // none.
            bannerData.setCloseIcon(section.getCloseIcon());
        }

        // Only the extra parser's result decides acceptance; the base parser's outcome is not
        // checked.
        return extraParser.parse(bannerJson, bannerData);
    }
}
