package com.mintegral.msdk.base.controller;

import android.content.Context;

/**
 * Holds what the Mintegral SDK was initialised with: the app's context and Mintegral app id.
 */
public final class SdkController {
    private static final SdkController instance = new SdkController();
    private Context context;
    private String appId;

    private SdkController() {
    }

    public static SdkController getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }
}
