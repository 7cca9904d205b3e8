// Stand-in for Google Play services ads (AdMob), which no registry serves: the builder of a native ad
// loader (ad unit, listeners, options). Its loader answers "no fill" to every load, like the other
// AdMob stand-ins in stubs/unnamed (it belongs there once OnAppInstallAdLoadedListener exists).
package unnamed;

import android.content.Context;

public final class AdLoaderBuilder {
    private final Context context;
    private final String adUnitId;
    private AdListenerBase adListener;
    private NativeAdOptions options;
    private OnAppInstallAdLoadedListener appInstallListener;
    private OnContentAdLoadedListener contentListener;

    public AdLoaderBuilder(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public AdLoaderBuilder withAdListener(AdListenerBase listener) {
        this.adListener = listener;
        return this;
    }

    public AdLoaderBuilder withNativeAdOptions(NativeAdOptions options) {
        this.options = options;
        return this;
    }

    public AdLoaderBuilder forAppInstallAd(OnAppInstallAdLoadedListener listener) {
        this.appInstallListener = listener;
        return this;
    }

    public AdLoaderBuilder forContentAd(OnContentAdLoadedListener listener) {
        this.contentListener = listener;
        return this;
    }

    public Loader build() {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set.");
        }
        return new Loader(adListener);
    }

    /** The built loader. */
    public static final class Loader {
        private final AdListenerBase listener;

        Loader(AdListenerBase listener) {
            this.listener = listener;
        }

        public void loadAd(AdMobRequest request) {
            AdMobNoFill.report(listener);
        }
    }
}
