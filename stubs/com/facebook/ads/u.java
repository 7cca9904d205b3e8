// Stand-in for the Audience Network SDK's interstitial ad (its obfuscated public class is not part of
// the project's sources and no registry serves it). Only the members the project calls. No ads are
// served here: every load ends with a No Fill error.
package com.facebook.ads;

import android.content.Context;

import unnamed.AdController;
import unnamed.InterstitialLoader;

public final class u implements b {
    private final InterstitialLoader b;
    public final AdController a;

    public u(Context context, String placementId) {
        this.b = new InterstitialLoader(context.getApplicationContext(), placementId, this);
        this.a = new AdController(this.b);
    }

    public final void a(x listener) {
        this.b.listener = listener;
    }

    @Override
    public final void a() {
        this.a.load(null);
    }

    @Override
    public final void a(String placementId) {
        this.a.load(placementId);
    }
}
