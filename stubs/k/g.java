// Stand-in for an internal class of the Yandex mobile ads SDK (the SDK is not served by any registry),
// for the SDK's own AdActivity, which names it so. Only what that activity calls; the stand-in SDK
// serves no ads, so its interstitial mode never gets a response to show.
package k;

import android.content.Context;

import com.yandex.mobile.ads.utils.m;

/** Sizes of the in-app browser's control panel, in dp (a) and in pixels (b). */
public enum g {
    BROWSER_CONTROL_PANEL_TITLE_TEXT_SIZE(16),
    BROWSER_CONTROL_PANEL_BUTTON_PADDING(10),
    BROWSER_CONTROL_PANEL_HEIGHT(48);

    private final int dp;

    g(int dp) {
        this.dp = dp;
    }

    public int a(Context context) {
        return dp;
    }

    public int b(Context context) {
        return m.a(context, dp);
    }
}
