/*
 * Builds the ad loader that matches a placement config's format and holds the state that every
 * loader shares: a static map of cooldown deadlines keyed by placement, and a static counter that
 * numbers loaded ads. The first construction in the process initializes the ad SDK, guarded by a
 * static flag, and needs a non-null context at that point. createLoader passes each loader either
 * the caller's hook or a default hook, which keeps the config's rank and calls the ad's
 * no-argument a() before reporting success.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class AdLoaderFactory2 {
    /**
     * Thirty minutes. The loaders add this to SystemClock.elapsedRealtime() when error code 1002
     * arrives, and isEnabled reports false until that deadline passes.
     */
    static final long COOLDOWN_MS = TimeUnit.MINUTES.toMillis(30);

    /**
     * Maps a placement key to an elapsed-realtime deadline. The error paths write an entry only
     * when the key is absent, so a repeated error does not push the deadline back. finishLoad
     * clears the entry on success, and isEnabled clears it once it has expired.
     */
    static final Map<String, Long> cooldownUntil = new HashMap<>();
    /**
     * Pre-incremented each time a wrapper is built, so the first ad loaded by any loader gets 1.
     * NativeAdWrapper appends this number to its impression key.
     */
    static int requestSequence = 0;
    private static boolean sdkInitialized = false;

    private final Context appContext;
    private final AdHook defaultHook = new AdHook() {
        @Override
        public AdRank resolveAd(com.facebook.ads.b nativeAd, AdRank fallback) {
            return fallback;
        }

        @Override
        public boolean showAd(com.facebook.ads.b nativeAd) {
            nativeAd.a();
            return true;
        }
    };

    public AdLoaderFactory2(Context appContext) {
        this.appContext = appContext;
        // Once the static flag is set, later constructions skip the null check and store whatever
        // context they are given.
        if (!sdkInitialized) {
            if (appContext == null) {
                throw new IllegalStateException("Context can not be null.");
            }
            AdSdkInitializer.initialize(appContext);
            sdkInitialized = true;
        }
    }

    public ItemSource createLoader(AdProviderConfig adRequest) {
        return createLoader(adRequest, defaultHook);
    }

    public ItemSource createLoader(AdProviderConfig adRequest, AdHook hook) {
        BaseAdLoader loader = null;
        switch (adRequest.format) {
            case NATIVE:
                loader = new NativeAdLoader2(appContext, adRequest, hook);
                break;
            case INTERSTITIAL:
                loader = new InterstitialAdLoader2(appContext, adRequest, hook);
                break;
            case REWARDED_VIDEO:
                loader = new RewardedAdLoader2(appContext, adRequest, hook);
                break;
            // Any format other than NATIVE, INTERSTITIAL or REWARDED_VIDEO leaves loader null, so
            // this method returns null for it.
            default:
                break;
        }
        return loader;
    }
}
