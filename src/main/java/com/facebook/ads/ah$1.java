/*
 * Load listener for an ah manager. Errors are converted via d.a and sent to the manager's ai
 * listener, if one is set. On success it queues icon, cover-image and video preloads for each
 * response, but only when the scope is ALL. It then runs the preloads and rebuilds the manager's
 * ad list.
 */
package com.facebook.ads;

import android.text.TextUtils;

import java.util.List;

import unnamed.AdResponse;
import unnamed.AdsLoadListener;
import unnamed.AssetPreloader;
import unnamed.ErrorInfo;
import unnamed.PreloadCallback;

public final class ah$1 implements AdsLoadListener {

    final ah b;
    final ad a;

    public ah$1(final ah manager, final ad scope) {
        this.b = manager;
        this.a = scope;
    }

    @Override
    public final void onError(final ErrorInfo errorInfo) {
        if (this.b.f != null) {
            this.b.f.onAdError(d.a(errorInfo));
        }
    }

    @Override
    public final void onAdsLoaded(final List<AdResponse> list) {
        final AssetPreloader assetPreloader = new AssetPreloader(this.b.a);
        for (final AdResponse adResponse : list) {
            if (this.a.equals(ad.ALL)) {
                if (adResponse.getIcon() != null) {
                    assetPreloader.preloadImage(adResponse.getIcon().url, adResponse.getIcon().height, adResponse.getIcon().width);
                }
                if (adResponse.getCoverImage() != null) {
                    assetPreloader.preloadImage(adResponse.getCoverImage().url, adResponse.getCoverImage().height, adResponse.getCoverImage().width);
                }
                // A video is queued only when its URL is non-empty.
                if (!TextUtils.isEmpty(adResponse.getVideoUrl())) {
                    assetPreloader.preloadVideo(adResponse.getVideoUrl());
                }
            }
        }
        assetPreloader.preload(new PreloadCallback() {
            // Runs after both preload success and failure, so ads are delivered even when assets
            // fail. It marks the manager loaded with k, resets e to 0, and replaces d with one aa
            // per response in order. It then notifies the listener.
            private void finish() {
                ah$1.this.b.k = true;
                ah$1.this.b.d.clear();
                ah$1.this.b.e = 0;
                for (final AdResponse adResponse : list) {
                    ah$1.this.b.d.add(new aa(b.a, adResponse));
                }
                if (b.f != null) {
                    b.f.onAdsLoaded();
                }
            }

            @Override
            public final void onSuccess() {
                finish();
            }

            @Override
            public final void onFailure() {
                finish();
            }
        });
    }
}
