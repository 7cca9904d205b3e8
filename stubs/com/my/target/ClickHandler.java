// Stand-in for the myTarget ad SDK's click handler (the SDK is not served by any registry). Ad
// click tracking and navigation are not rebuilt: a click is taken and nothing is sent.
package com.my.target;

import android.content.Context;

import com.my.target.core.models.banners.Banner;

public final class ClickHandler {
    private static final ClickHandler INSTANCE = new ClickHandler();

    private ClickHandler() {
    }

    public static ClickHandler getInstance() {
        return INSTANCE;
    }

    public void handleClick(Banner banner, Context context) {
    }
}
