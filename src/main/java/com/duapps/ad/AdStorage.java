package com.duapps.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;

/**
 * The click handler that also keeps the app-install ads that the user was shown, by their target
 * package, so that an install of the package can later be matched to its ad.
 */
public class AdStorage extends ClickHandler {
    static final String TAG = AdStorage.class.getSimpleName();
    private static final String PREFS = "du_ad_storage";
    final Context appContext;
    /** The exchange that rewrote the click's url, and how: for the exchange reports. */
    String exchangeName;
    boolean urlModify;
    boolean urlMatch;
    int adSlot;
    String extraData;
    int impressionType;
    /** The url the click's page is at now. */
    String currentUrl;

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

    /** The next url of a click, with the exchange's rules applied; null when there is none. */
    final String resolveUrl(String url, AdInfo info) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String resolved = ExgUrlManager.getInstance(appContext).getExgUrl(url, null);
        urlModify = !url.equals(resolved);
        urlMatch = urlModify;
        exchangeName = info.exchangeName;
        adSlot = info.slot;
        return resolved;
    }

    /** The click went to the store: the ad is kept so that the install can be matched to it. */
    final void recordRedirect(AdInfo info, String url) {
        save(info);
    }

    final void openBrowser(AdInfo info, String url) {
        openBrowserOrStore(info, url);
    }

    /** Follows the next hop of the click's redirects; its response goes to a new RedirectListener. */
    final void handleOtherUrl(AdInfo info, String url) {
        info.redirectCount++;
        String next = resolveUrl(url, info);
        if (next == null) {
            openBrowserOrStore(info, info.clickUrl);
            return;
        }
        DefaultHttpClient client = onStart();
        client.setRedirectHandler(new RedirectListener(this, info));
        try {
            client.execute(new HttpGet(next)).getEntity().consumeContent();
        } catch (IOException | RuntimeException e) {
            onFinish();
            openBrowserOrStore(info, info.clickUrl);
            clearBusy();
        }
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
