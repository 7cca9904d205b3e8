/*
 * Derives candidate news locales from the device: the app UI language, the SIM or detected
 * country, the carrier id and the app's own resource locale. getSuggestedLocales returns five
 * entries for LocaleCandidates to vote on; the first three may be null. getFallbackLocales returns
 * the two entries that are never null. Every Language is built as (country, language), and country
 * zz with language en is the global English default.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

final class LocaleResolver {
    /**
     * Country to assume for a UI language when the resource string gives no usable region. A key
     * such as zh-tw matches only if the language code has that form.
     */
    private static final HashMap<String, String> countryByLanguage;
    private static String cachedRegion;

    static {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        countryByLanguage = hashMap;
        hashMap.put("ko", "kr");
        countryByLanguage.put("zh", "cn");
        countryByLanguage.put("ja", "jp");
        countryByLanguage.put("da", "dk");
        countryByLanguage.put("zh-tw", "tw");
        countryByLanguage.put("bn", "bd");
        countryByLanguage.put("hi", "in");
        countryByLanguage.put("uk", "ua");
        countryByLanguage.put("cs", "cz");
        countryByLanguage.put("vi", "vn");
        countryByLanguage.put("sv", "se");
        countryByLanguage.put("en", "zz");
    }

    private static Language localeToRegion(Locale locale) {
        String countryCode = LocaleUtils.getLanguageCode(locale);
        String region = LocaleUtils.getCountryCode(locale);
        // An empty country, or English with country us, maps to zz, so en with us gives
        // Language(zz, en). Every other pair keeps the country that LocaleUtils returns.
        if (TextUtils.isEmpty(region) || (countryCode.equalsIgnoreCase("en") && region.equalsIgnoreCase("us"))) {
            region = "zz";
        }
        return new Language(region, countryCode);
    }

    public static List<Language> getSuggestedLocales() {
        Language simSuggestion;
        Language defaultCountryGuess;
        Language defaultLocaleSuggestion;
        Locale defaultLocale = LocaleManager.tagToLocale(LocaleManager.getLanguageCode());
        String countryCode = LocaleUtils.getLanguageCode(defaultLocale);
        String simCountryISO = DeviceInfo.getCountryIso();
        // The SIM country takes priority. cachedRegion, and after it the CountryDetector, are
        // asked only when no SIM country is known; if both give null, the guess stays null.
        if (simCountryISO != null) {
            simSuggestion = new Language(simCountryISO, countryCode);
        } else {
            simSuggestion = null;
        }
        if (simSuggestion == null) {
            String language = LocaleUtils.getLanguageCode(defaultLocale);
            String suggestedCountry = cachedRegion;
            if (cachedRegion == null) {
                suggestedCountry = CountryDetector.getInstance().getCountryInfo().countryCode;
            }
            if (suggestedCountry == null) {
                defaultCountryGuess = null;
            } else {
                defaultCountryGuess = new Language(suggestedCountry, language);
            }
        } else {
            defaultCountryGuess = simSuggestion;
        }
        String localeLang = LocaleUtils.getLanguageCode(defaultLocale);
        String mccMnc = DeviceInfo.getCarrierId();
        // The carrier id is used unchanged as the country of this suggestion; a null id makes this
        // entry null.
        if (mccMnc != null) {
            defaultLocaleSuggestion = new Language(mccMnc, localeLang);
        } else {
            defaultLocaleSuggestion = null;
        }
        // The country guess is listed twice so it weighs more in the vote
        return Arrays.asList(defaultLocaleSuggestion, defaultCountryGuess, defaultCountryGuess, localeToRegion(defaultLocale), getResourceLocale(defaultLocale));
    }

    private static Language getResourceLocale(Locale defaultLocale) {
        Language languageResourcesLocale;
        String string;
        // Expects app_lang_region in the form language-country with a two-letter country, so pt-br
        // gives Language(br, pt). Anything else, such as a value with a single part, falls through
        // to the table.
        String[] split = AppContext.getContext().getResources().getString(R.string.app_lang_region).split("-");
        if (split.length == 2 && split[1].length() == 2) {
            languageResourcesLocale = new Language(split[1], split[0]);
        } else {
            languageResourcesLocale = null;
        }
        if (languageResourcesLocale == null) {
            string = LocaleUtils.getLanguageCode(defaultLocale);
            String guessedCountryCode = countryByLanguage.get(string);
            // Without a table entry, the language code is also used as the country: fr gives
            // Language(fr, fr), while ko gives Language(kr, ko).
            if (guessedCountryCode == null) {
                guessedCountryCode = string;
            }
            languageResourcesLocale = new Language(guessedCountryCode, string);
        }
        return languageResourcesLocale;
    }

    public static List<Language> getFallbackLocales() {
        Locale defaultLocale = LocaleManager.tagToLocale(LocaleManager.getLanguageCode());
        return Arrays.asList(localeToRegion(defaultLocale), getResourceLocale(defaultLocale));
    }

    public static Language getDefaultLocale() {
        // Builds a new object on each call, so callers must compare it with equals, as the
        // containsKey calls in SettingsResolver do.
        return new Language("zz", "en");
    }
}
