package com.opera.ad;

import android.content.Context;

import com.opera.ad.util.SdkConfig;

/**
 * Entry point of the ad SDK: holds the app's context and ids given at initialisation and
 * whether personalised ads are allowed.
 */
public final class OperaAdSdk {
    private static final OperaAdSdk instance = new OperaAdSdk();
    private static volatile boolean personalizedAdsEnabled = true;

    private Context context;
    private String operaId;
    private String advertisingId;

    private OperaAdSdk() {
    }

    public static OperaAdSdk getInstance() {
        return instance;
    }

    public void initialize(Context context, String appId, String operaId, String advertisingId,
                           String appKey, boolean useTestServer) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.operaId = operaId;
        this.advertisingId = advertisingId;
        SdkConfig.appId = appId;
        SdkConfig.appKey = appKey;
        SdkConfig.useTestServer = useTestServer;
    }

    public Context getContext() {
        return context;
    }

    public String getOperaId() {
        return operaId;
    }

    /** The advertising id, sent only while personalised ads are allowed. */
    public String getAdvertisingId() {
        return personalizedAdsEnabled ? advertisingId : null;
    }

    public static void setPersonalizedAdsEnabled(boolean enabled) {
        personalizedAdsEnabled = enabled;
        SdkConfig.advertisingIdEnabled = enabled;
    }

    public static boolean isPersonalizedAdsEnabled() {
        return personalizedAdsEnabled;
    }
}
