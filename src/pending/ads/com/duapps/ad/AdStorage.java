package com.duapps.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;

/**
 * The click handler that also keeps the app-install ads that the user was shown, by their target
 * package, so that an install of the package can later be matched to its ad.
 */
public class AdStorage extends ClickHandler {
    static final String TAG = AdStorage.class.getSimpleName();
    private static final String PREFS = "du_ad_storage";
    final Context appContext;

    public AdStorage(Context context) {
        super(context);
        this.appContext = context.getApplicationContext();
    }

    /** Ads without a target package are not kept. */
    public final void save(AdInfo info) {
        if (info == null || TextUtils.isEmpty(info.targetPackage)) {
            return;
        }
        try {
            prefs().edit().putString(info.targetPackage, AdInfo.toJson(info).toString()).apply();
        } catch (JSONException e) {
            // An ad that can't be written is not kept.
        }
    }

    /** The ad kept for the package, or null. */
    public final AdInfo load(String packageName) {
        String json = prefs().getString(packageName, null);
        if (json == null) {
            return null;
        }
        try {
            return AdInfo.fromJson(new org.json.JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    public final void remove(String packageName) {
        prefs().edit().remove(packageName).apply();
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
