/*
 * Picks and builds the ad loader that matches a config's format, and holds the helpers every
 * loader shares: the counter that numbers each loaded ad, the mapping of ad error codes to
 * listener results, and the building of ad requests with or without non-personalized extras. The
 * first createAd call in the process initializes the Mobile Ads SDK, guarded by a static flag. The
 * first native request also creates an app-install ad view and destroys it at once. Loaders come
 * back idle, and loading starts only when the caller passes a listener to their setCallback.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeAdView;

import java.util.Arrays;

public final class AdLoaderFactory {
    /**
     * Every loader pre-increments this on a successful load, so ad ids start at 1 and grow by one
     * per loaded ad across all formats and factories.
     */
    static int adRequestCount;

    public AdLoaderFactory(Context context, ActivityRef activityRef) {
        this.context = context;
        this.adConfig = activityRef;
    }

    private final Context context;

    /**
     * Only the rewarded loader receives this, because that ad format loads and shows through an
     * activity.
     */
    private final ActivityRef adConfig;

    /** Set once a native ad view has been created and destroyed. */
    private static boolean nativeInitialized;

    /** Set once the Mobile Ads SDK has been initialized. */
    private static boolean mobileAdsInitialized;

    /** Extras requesting non-personalized ads. */
    static Bundle createNpaExtras() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    /** Reports a load failure for the given ad error code to the listener. */
    static void reportLoadError(ItemBatchListener listener, int errorCode) {
        boolean noFill = false;
        // Codes 0, 2 and 3 are retryable, while 1, -101 and any other code are not. Example: code
        // 2 gives reason "network error", with noFill false and retryable true.
        boolean retryable = Arrays.asList(new Integer[]{3, 2, 0}).contains(errorCode);
        // Only code 3 is treated as no fill, so it is the only case where the first flag passed to
        // onResult is true.
        if (errorCode == 3) {
            noFill = true;
        }
        String reason;
        switch (errorCode) {
            case -101:
                reason = "missing property";
                break;
            case 0:
                reason = "internal error";
                break;
            case 1:
                reason = "invalid request";
                break;
            case 2:
                reason = "network error";
                break;
            case 3:
                reason = "no fill";
                break;
            // Unknown codes keep their number in the reason, so code 7 produces "error code: 7",
            // not retryable.
            default:
                reason = "error code: " + errorCode;
                break;
        }
        listener.onResult(noFill, reason, retryable);
    }

    /**
     * True only when the personalized-ads setting is ENABLED; callers attach the non-personalized
     * extras when this returns false.
     */
    static boolean isNpaEnabled() {
        return AppInitializer.getSettingsManager().getPersonalizedAds() == EnabledState.ENABLED;
    }

    /** Builds an ad request, with the test device if enabled and non-personalized extras if needed. */
    static AdRequest buildAdRequest() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        if (FeatureFlags.useAdMobTestAds.isEnabled()) {
            // The test device id is read from the ADS preferences and falls back to an empty
            // string when none is stored.
            requestBuilder.addTestDevice(AppContext.getPreferences(PrefName.ADS).getString("ADMOB_TEST_DEVICE_ID", ""));
        }
        // Personalized requests go out as built; otherwise the npa bundle is attached as
        // AdMobAdapter network extras.
        return isNpaEnabled()
                ? requestBuilder.build()
                : requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, createNpaExtras()).build();
    }

    public ItemSource createAd(AdProviderConfig config) {
        AdFormat format = config.format;
        ItemSource loader;

        Context context = this.context;
        // The flag is static and is set before initializing, so any later createAd call on any
        // factory skips initialization.
        if (!mobileAdsInitialized) {
            mobileAdsInitialized = true;
            String applicationId = "ca-app-pub-0000000000000000~0000000000";
            if (!TextUtils.isEmpty(applicationId)) {
                MobileAds.initialize(context, applicationId);
            } else {
                MobileAds.initialize(context, null);
            }
        }
        switch (format) {
            case BANNER_SMALL:
            case BANNER_MEDIUM:
                loader = new BannerAdLoader(this.context, config);
                break;
            case NATIVE:
                // The app-install view is built and destroyed only on the first native request. A
                // RemoteException from destroy is only logged, and the native loader is still
                // returned.
                if (!nativeInitialized) {
                    nativeInitialized = true;
                    NativeAdView nativeAppInstallAd = new NativeAppInstallAdView(context);
                    try {
                        nativeAppInstallAd.delegate.destroy();
                    } catch (RemoteException e) {
                        AdLog.error("Unable to destroy native ad view", e);
                    }
                }
                loader = new NativeAdLoader(this.context, config);
                break;
            case INTERSTITIAL:
                loader = new InterstitialAdLoader(this.context, config);
                break;
            case REWARDED_VIDEO:
                loader = new RewardedAdLoader(this.context, config, this.adConfig);
                break;
            // Formats not listed here yield null, so a caller must check the result before calling
            // setCallback.
            default:
                loader = null;
                break;
        }
        return loader;
    }
}
