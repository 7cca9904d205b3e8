// Stand-in for the myTarget ad SDK's colour reader (the SDK is not served by any registry): a colour value
// ("#rrggbb" or "#aarrggbb") of a JSON object, or the default.
package com.my.target;

import android.graphics.Color;
import android.text.TextUtils;

import org.json.JSONObject;

public final class ColorUtils {
    private ColorUtils() {
    }

    public static int parseColor(JSONObject json, String key, int defaultColor) {
        String value = json.optString(key, "");
        if (TextUtils.isEmpty(value)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }
}
