/*
 * Moves an edition choice kept under older keys into the recommendations_language_region setting.
 * readSelectedLocale reads the two discover_selected_* settings, and readLegacyLocale reads the
 * lang and region preferences. Each returns null unless both of its values are non-empty.
 * RecommendationsManager observes this listener only when one of the two returns a value, and one
 * call to applyValue migrates at most one of the two sources.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.opera.android.settings.SettingsManager;

public final class DiscoverLocaleSync extends ValueListener {
    final RecommendationsManager owner;

    public DiscoverLocaleSync(RecommendationsManager recommendationsManager) {
        super(recommendationsManager);
        this.owner = recommendationsManager;
    }

    static Language readSelectedLocale() {
        SettingsManager settings = AppInitializer.getSettingsManager();
        String country = settings.getString("discover_selected_country");
        String region = settings.getString("discover_selected_language");
        if (TextUtils.isEmpty(country) || TextUtils.isEmpty(region)) {
            return null;
        }
        return new Language(country, region);
    }

    static Language readLegacyLocale() {
        SharedPreferences preferences = AppInitializer.getPreferences(PrefName.DISCOVER_SETTINGS);
        String languageCode = preferences.getString("lang", null);
        String country = preferences.getString("region", null);
        return (TextUtils.isEmpty(languageCode) || TextUtils.isEmpty(country)) ? null : new Language(country, languageCode);
    }

    @Override
    public final void applyValue(Object value) {
        // The settings-manager pair takes priority over the legacy preferences. After it is saved,
        // both keys are set to empty, so readSelectedLocale returns null from then on and the pair
        // is not migrated a second time.
        Language legacyLocale = readSelectedLocale();
        if (legacyLocale != null) {
            RecommendationsManager.saveLanguageRegion(legacyLocale);
            AppInitializer.getSettingsManager().setString("discover_selected_country", "");
            AppInitializer.getSettingsManager().setString("discover_selected_language", "");
            return;
        }
        legacyLocale = readLegacyLocale();
        if (legacyLocale != null) {
            RecommendationsManager.saveLanguageRegion(legacyLocale);
            // Removing both keys makes readLegacyLocale return null afterwards, so the same values
            // are never migrated twice.
            AppInitializer.getPreferences(PrefName.DISCOVER_SETTINGS).edit().remove("lang").remove("region").apply();
        }
    }
}
