/*
 * Creates Mintegral ad loaders for native-format configs and returns null for any other format.
 * The static initSdk call sets up the Mintegral SDK, and static fields shared by every instance
 * remember what was applied.
 */
package unnamed;

import android.content.Context;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;

import java.util.Map;

public class MintegralAdFactory {
    private static final String TAG = MintegralAdFactory.class.getSimpleName();
    static int initAttempts;
    /** Counts the Mintegral ads loaded in this process; each ad id ends with its count. */
    static int adCounter;
    /**
     * Together with personalizedAds, records the consent value used in the last init, so initSdk
     * can tell when it must run again.
     */
    static boolean sdkInitialized;
    static boolean personalizedAds = false;

    private final Context context;

    public MintegralAdFactory(Context context) {
        this.context = context;
    }

    // Initializes the SDK once, and again whenever the personalized ads consent changes.
    static void initSdk(Context context) {
        // Consent counts as given only when the personalized ads setting is exactly ENABLED.
        boolean consent = AppInitializer.getSettingsManager().getPersonalizedAds() == EnabledState.ENABLED;
        if (!sdkInitialized || personalizedAds != consent) {
            personalizedAds = consent;
            sdkInitialized = true;
            MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
            Map<String, String> config = sdk.getMTGConfigurationMap("YOUR_MINTEGRAL_APP_ID",
                    "YOUR_MINTEGRAL_APP_KEY");
            // Passes 1 when personalized ads are allowed and 0 otherwise.
            sdk.setUserPrivateInfoType(context, "authority_all_info", personalizedAds ? 1 : 0);
            config.put("applicationID", context.getPackageName());
            sdk.init(config, context);
        }
    }

    public final ItemSource createAd(AdProviderConfig adProviderConfig) {
        // Only NATIVE configs get a loader; callers receive null for any other format.
        return adProviderConfig.format == AdFormat.NATIVE ? new MintegralAdLoader(this.context, adProviderConfig) : null;
    }
}
