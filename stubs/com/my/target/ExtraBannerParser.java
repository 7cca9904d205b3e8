// Stand-in for the myTarget ad SDK's parser of a slide banner's images (the SDK is not served by any registry):
// its portrait and landscape images; a slide without any is not kept.
package com.my.target;

import android.content.Context;
import android.text.TextUtils;

import com.my.target.common.models.ImageData;
import com.my.target.core.models.banners.BannerData;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExtraBannerParser {
    private ExtraBannerParser() {
    }

    public static ExtraBannerParser create(AdSlot adSlot, AdConfig adConfig, Context context) {
        return new ExtraBannerParser();
    }

    public boolean parse(JSONObject json, BannerData banner) {
        addImages(json.optJSONArray("portrait"), banner, true);
        addImages(json.optJSONArray("landscape"), banner, false);
        return !banner.getPortraitImages().isEmpty() || !banner.getLandscapeImages().isEmpty();
    }

    private static void addImages(JSONArray images, BannerData banner, boolean portrait) {
        if (images == null) {
            return;
        }
        for (int i = 0; i < images.length(); i++) {
            JSONObject image = images.optJSONObject(i);
            String url = image == null ? null : image.optString("imageLink", null);
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            ImageData data = ImageData.newImageData(url, image.optInt("width"), image.optInt("height"));
            if (portrait) {
                banner.addPortraitImage(data);
            } else {
                banner.addLandscapeImage(data);
            }
        }
    }
}
