package com.opera.ad.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens app-store links in the store app.
 */
public final class MarketUtils {
    private static final String MARKET_PACKAGE = "com.android.vending";

    private MarketUtils() {
    }

    public static boolean isMarketUrl(String url) {
        if (url == null) {
            return false;
        }
        return url.startsWith("market://") || url.startsWith("https://play.google.com/store/")
                || url.startsWith("http://play.google.com/store/");
    }

    public static void openMarket(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(MARKET_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
