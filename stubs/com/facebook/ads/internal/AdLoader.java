// Stand-in for the Audience Network SDK's loader of one ad (the SDK is not served by any registry; the project's own
// unnamed.AdLoader is a different class). The ad network is not reached from here (an ad service is
// not rebuilt): every load fails, told to the ad's listener. Once destroyed, it loads nothing.
package com.facebook.ads.internal;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.MediaCacheType;

import java.util.EnumSet;

import unnamed.AdErrorType;
import unnamed.AdLoadState;

public final class AdLoader {
    /** The loader's state: a move is blocked once the loader is destroyed. */
    public static final class StateMachine {
        AdLoadState state;

        public boolean isTransitionBlocked(AdLoadState next, String method) {
            if (state == AdLoadState.DESTROYED) {
                return true;
            }
            state = next;
            return false;
        }
    }

    /** The request being loaded. */
    public static final class Request {
        public final String placementId;
        public EnumSet<MediaCacheType> cacheFlags;
        public String adMarkup;
        Ad ad;

        Request(String placementId) {
            this.placementId = placementId;
        }

        public void setAd(Ad ad) {
            this.ad = ad;
        }
    }

    /** The adapter of a loaded ad network; none in the stand-in. */
    public interface Adapter {
        void load(EnumSet<MediaCacheType> cacheFlags, String adMarkup);
    }

    /** The SDK's one-time start; nothing needs starting in the stand-in. */
    public static final class Initializer {
        public boolean initialized = true;
        public boolean loadPending;

        public void initialize() {
            initialized = true;
        }
    }

    private final AdManager manager;
    public final Context context;
    public final StateMachine stateMachine = new StateMachine();
    public final Request request;
    public Adapter adapter;
    public final Initializer initializer = new Initializer();

    public AdLoader(AdManager manager) {
        this.manager = manager;
        this.context = manager.context;
        this.request = new Request(manager.placementId);
    }

    public boolean requiresInitialization(String placementId) {
        return false;
    }

    public void loadInitialized() {
        loadUninitialized();
    }

    public void loadUninitialized() {
        reportError(AdErrorType.NO_FILL, "No fill");
    }

    public void reportError(AdErrorType type, String message) {
        if (stateMachine.state != AdLoadState.DESTROYED && manager.listener != null) {
            manager.listener.onAdFailed(request.ad != null ? request.ad : manager.ad);
        }
    }

    public void destroy() {
        stateMachine.state = AdLoadState.DESTROYED;
        manager.listener = null;
    }
}
