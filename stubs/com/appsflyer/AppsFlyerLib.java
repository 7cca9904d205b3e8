// Stand-in for the AppsFlyer attribution SDK (com.appsflyer), which is not served: only the members
// that the app calls, written from those calls. No attribution server is reached: tracking starts
// and events are accepted, but no conversion data ever arrives.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Random;

/**
 * Entry point of the attribution SDK.
 */
public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerConversionListener conversionListener;
    private String customerUserId;
    private String currencyCode;
    private String uninstallSenderId;
    private String uninstallToken;
    private boolean tracking;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /** Returns this install's id, made once and kept in the SDK's own preferences. */
    public synchronized String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        String uid = prefs.getString("AF_INSTALLATION", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(new Random().nextLong());
            prefs.edit().putString("AF_INSTALLATION", uid).apply();
        }
        return uid;
    }

    public synchronized void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public synchronized void setCurrencyCode(String code) {
        currencyCode = code;
    }

    public void setCollectIMEI(boolean collect) {
        AppsFlyerProperties.getInstance().set("collectIMEI", collect);
    }

    public void setCollectAndroidID(boolean collect) {
        AppsFlyerProperties.getInstance().set("collectAndroidId", collect);
    }

    public synchronized void enableUninstallTracking(String senderId) {
        uninstallSenderId = senderId;
    }

    public synchronized void updateServerUninstallToken(Context context, String token) {
        uninstallToken = token;
    }

    public synchronized void registerConversionListener(Context context,
            AppsFlyerConversionListener listener) {
        conversionListener = listener;
    }

    public void setPreinstallAttribution(String mediaSource, String campaign, String siteId) {
        AppsFlyerProperties.getInstance().set("preInstallName", mediaSource);
        AppsFlyerProperties.getInstance().set("preInstallCampaign", campaign);
        AppsFlyerProperties.getInstance().set("preInstallSiteId", siteId);
    }

    public synchronized void startTracking(Application application, String devKey) {
        tracking = true;
    }

    /** Accepted and dropped: there is no attribution server to send events to. */
    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }

    /** Conversion data would come from the attribution server; without one there is none. */
    public Map<String, String> getConversionData(Context context) {
        return null;
    }
}
