/*
 * Holds the state for loading several native ads for one placement: the context, the placement id,
 * a maximum clamped to be non-negative, and list d, which ah$1 refills after each load. Field f
 * receives the load results.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.ArrayList;
import java.util.List;

import com.facebook.ads.internal.NativeAdLoader;

/**
 * Sets up and manages multiple native ads, holding up to a capped number of
 * {@link aa} instances.
 */
public class ah {

    private static final String j = ah.class.getSimpleName();

    public final List<aa> d;
    public final String b;
    public final Context a;
    public final int c;
    public boolean i;
    public int e;
    boolean k;

    public ah(final Context context, final String placement, final int maxAds) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        this.a = context;
        this.b = placement;
        this.c = Math.max(maxAds, 0);
        this.d = new ArrayList<aa>(maxAds);
        // e starts at -1 and stays there until a load finishes and ah$1 sets it to 0.
        this.e = -1;
        this.k = false;
        this.i = false;
        // Touches CookieManager and, below Lollipop, creates the CookieSyncManager. Any exception
        // is swallowed, so construction still completes.
        try {
            CookieManager.getInstance();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(context);
            }
        } catch (Exception ex) {}
    }

    public NativeAdLoader h;
    public String g;
    public ai f;
}
