/*
 * Computes the Suggestions for one subscriber inside the constructor and calls the observer
 * exactly once. The value is null when no news settings exist. Otherwise it carries the
 * displayable locales with their resources, the option sets, the chosen locale with the scope it
 * came from, and a fallback locale.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class SettingsResolver implements Disposable {
    final RecommendationsManager owner;

    public SettingsResolver(RecommendationsManager recommendationsManager, ValueListener2<Suggestions> observer) {
        this.owner = recommendationsManager;
        // Loads and caches the settings on first use. If there are still none, the observer gets
        // null and no Suggestions are built.
        if (recommendationsManager.currentSettings == null) {
            recommendationsManager.currentSettings = RecommendationsManager.loadSettings();
            if (recommendationsManager.currentSettings == null) {
                observer.onValue(null);
                return;
            }
        }
        Set<Language> languageRegions = new HashSet(recommendationsManager.currentSettings.languages.size() + recommendationsManager.currentSettings.regions.size());
        languageRegions.addAll(recommendationsManager.currentSettings.languages);
        languageRegions.addAll(recommendationsManager.currentSettings.regions);
        Map<Language, LocaleResources> resourceMap = new HashMap(languageRegions.size());
        // Locales lacking either a region or a language resource are left out, so every key of
        // resourceMap can be shown.
        for (Language regionLang : languageRegions) {
            LocaleResources regInfo = RegionResourceIds.lookupResources(regionLang);
            if (regInfo != null) {
                resourceMap.put(regionLang, regInfo);
            }
        }
        LocaleCandidates candidates = new LocaleCandidates(resourceMap.keySet());
        Language mostFrequentLocale = candidates.mostFrequentLocale();
        // mostFrequentLocale is never null, so this fallback is never null either.
        Language firstAvailableLocale = candidates.firstAvailableLocale();
        if (firstAvailableLocale == null) {
            firstAvailableLocale = mostFrequentLocale;
        }
        String savedLocale = AppInitializer.getSettingsManager().getString("recommendations_language_region");
        Language lastSavedLocale = null;
        if (!TextUtils.isEmpty(savedLocale)) {
            // Splits the string at the first separator. A saved value without one leaves
            // lastSavedLocale null, and the next choice is tried.
            int sepIndex = savedLocale.indexOf(58);
            if (sepIndex != -1) {
                lastSavedLocale = new Language(savedLocale.substring(0, sepIndex), savedLocale.substring(sepIndex + 1));
            }
        }
        // Saved choice first, then the card's preferred locale, then the detected one
        EditionChoiceSource recScope = EditionChoiceSource.SCOPE_FIRST;
        // The third choice comes from the vote and is used even when it is not a key of
        // resourceMap. recScope tells the observer which of the three sources was taken.
        if (lastSavedLocale == null || !resourceMap.containsKey(lastSavedLocale)) {
            recScope = EditionChoiceSource.SCOPE_SECOND;
            lastSavedLocale = recommendationsManager.currentSettings.preferredLocale;
            if (lastSavedLocale == null || !resourceMap.containsKey(lastSavedLocale)) {
                recScope = EditionChoiceSource.SCOPE_THIRD;
                lastSavedLocale = mostFrequentLocale;
            }
        }
        // This is the same set object as currentSettings.languages, so adding the default locale
        // below also changes the cached settings.
        Set<Language> regions = recommendationsManager.currentSettings.languages;
        Language defaultLocale = LocaleResolver.getDefaultLocale();
        // The default locale always resolves to resources, so it is added whenever the filtered
        // map lacks it.
        if (!resourceMap.containsKey(defaultLocale)) {
            regions.add(defaultLocale);
            resourceMap.put(defaultLocale, RegionResourceIds.lookupResources(defaultLocale));
        }
        observer.onValue(new Suggestions(resourceMap, regions, recommendationsManager.currentSettings.regions, lastSavedLocale, recScope, firstAvailableLocale));
    }

    @Override // Disposable
    public final void dispose() {
    }
}
