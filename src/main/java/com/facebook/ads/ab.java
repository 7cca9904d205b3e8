/*
 * Base for native ads: it wraps a single AdCore and exposes loading, listener wiring, tracker
 * shutdown and the ad's text attributes. Both public constructors give the core a predicate that
 * accepts z, c, f and AdCoverView views. Both load methods request with the ALL scope's filter.
 * The listener adapter forwards core events to the ag callbacks with this ad as the source,
 * converting errors through d.a.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import unnamed.AdCore;
import unnamed.AdCoverView;
import unnamed.AdEventListener;
import unnamed.AdResponse;
import unnamed.AdType;
import unnamed.ErrorInfo;
import unnamed.ViewPredicate;

public abstract class ab implements b {
    public final AdCore a;

    public ab(Context context, AdResponse adResponse) {
        // The predicate returns true for exactly these four view types and matches the one in the
        // String-placement constructor, so change the two together.
        this.a = new AdCore(context, adResponse, new ViewPredicate() {
            @Override
            public final boolean test(View view) {
                return view instanceof z || view instanceof c || view instanceof f || view instanceof AdCoverView;
            }
        });
    }

    public ab(Context context, String placementId) {
        this.a = new AdCore(context, placementId, new ViewPredicate() {
            @Override
            public final boolean test(View view) {
                return view instanceof z || view instanceof c || view instanceof f || view instanceof AdCoverView;
            }
        });
    }

    ab(AdCore adCore){
        this.a = adCore;
    }

    ab(ab nativeAd){
        this.a =  new AdCore(nativeAd.a);
    }

    @Override
    public final void a() {
        ad scope = ad.ALL;
        this.a.request(scope.c, null);
    }

    final void a(AdType adType){
        this.a.adType =  adType;
    }

    /**
     * A null listener is ignored and leaves any earlier core listener in place; a non-null one
     * replaces it.
     */
    public final void a(final ag listener) {
        if(listener != null) {
            this.a.listener = new AdEventListener() {
                @Override
                public final void onLoaded() {
                    listener.onAdLoaded(ab.this);
                }

                @Override
                public final void onError(ErrorInfo errorInfo) {
                    ab nativeAd = ab.this;
                    listener.onError(nativeAd, d.a(errorInfo));
                }

                @Override
                public final void onClicked() {
                    listener.onAdClicked(ab.this);
                }

                @Override
                public final void onImpression() {
                    listener.onLoggingImpression(ab.this);
                }
            };
        }
    }

    @Override
    public final void a(String placementId) {
        ad scope = ad.ALL;
        this.a.request(scope.c, placementId);

    }

    /**
     * Stops the tracker with true, then clears it, so repeat calls do nothing.
     */
    public final void c() {
        if(this.a.tracker != null) {
            this.a.tracker.stop(true);
            this.a.tracker = null;
        }

    }

    /**
     * Wraps the core's icon in a new ac on each call, or returns null when there is no icon.
     */
    public final ac d() {
        return this.a.getIcon() == null?null:new ac(this.a.getIcon());
    }

    public final String e() {
        return this.a.getAttribute("advertiser_name");
    }

    public final String f() {
        return this.a.getAttribute("headline");
    }

    public final String g() {
        return this.a.getAttribute("call_to_action");
    }

    public final String h() {
        return this.a.getAttribute("social_context");
    }

    public final String i() {
        AdCore adCore = this.a;
        // Returns null whenever the core reports no click URL, whatever clickUrl holds.
        return !adCore.hasClickUrl()?null:adCore.clickUrl;
    }
}
