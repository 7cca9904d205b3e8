/*
 * Persistent flag whose start value is read once, when the class loads, from the stored boolean
 * under its name plus "_value" (false if absent), the key PersistentFeatureFlag also writes.
 */
package unnamed;

public final class UseAdMobTestAdsFlag extends PersistentFeatureFlag {
    public static final boolean storedValue = AppContext.getPrefs(PrefName.FEATURE_FLAGS).getBoolean("UseAdMobTestAds_value", false);

    UseAdMobTestAdsFlag() {
        super("UseAdMobTestAds",
                "Tests ads from Admob",
                "Use testing endpoints with 100% fill rate",
                storedValue);
    }
}
