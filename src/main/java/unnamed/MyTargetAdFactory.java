/*
 * Creates myTarget loaders for native configs and returns null otherwise. Its static fields are
 * shared with the loader and listener: privacyApplied tells whether the consent subscriber is
 * registered, and adCounter numbers the loaded ads. applyConsent pushes the current personalized
 * ads setting to MyTargetPrivacy.
 */
package unnamed;

import android.content.Context;

import com.my.target.common.MyTargetPrivacy;

public final class MyTargetAdFactory {
    static boolean privacyApplied;
    static int adCounter;
    private final Context context;

    public MyTargetAdFactory(Context context) {
        this.context = context;
    }

    static void applyConsent() {
        MyTargetPrivacy.setUserConsent(AppInitializer.getSettingsManager().getPersonalizedAds() == EnabledState.ENABLED);
    }

    public final ItemSource createAd(AdProviderConfig adProviderConfig) {
        return adProviderConfig.format == AdFormat.NATIVE ? new MyTargetAdLoader(this.context, adProviderConfig) : null;
    }
}
