// Stand-in for the myTarget ad SDK's parser of a full-screen slot's answer (the SDK is not served by any
// registry): the first banner of the format's "banners" as a slide banner of the section; no
// section when it has no image.
package com.my.target;

import android.content.Context;

import com.my.target.core.models.banners.BannerData;
import com.my.target.core.models.sections.Section;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BannerSectionParser extends SectionParser<Section> {
    private BannerSectionParser() {
    }

    public static SectionParser<Section> newParser() {
        return new BannerSectionParser();
    }

    @Override
    public AdResponse parse(String json, AdSlot adSlot, AdResponse adResponse, AdConfig adConfig, Context context) {
        JSONObject root = loadJson(json, context);
        JSONObject format = root == null ? null : root.optJSONObject(adConfig.getFormat());
        JSONArray banners = format == null ? null : format.optJSONArray("banners");
        JSONObject first = banners == null ? null : banners.optJSONObject(0);
        if (first == null) {
            return null;
        }
        BannerData banner = BannerData.newBanner();
        BaseBannerParser.create(adSlot, adConfig, context).parse(first, banner);
        if (!ExtraBannerParser.create(adSlot, adConfig, context).parse(first, banner)) {
            return null;
        }
        Section section = adResponse instanceof Section ? (Section) adResponse : Section.newSection();
        section.setBanner(banner);
        return section;
    }
}
