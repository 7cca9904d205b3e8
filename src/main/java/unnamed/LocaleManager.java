/*
 * Keeps the app's translation state in static fields and decides which language the UI uses. init
 * picks a language pack and loads its string bundle from the lang_packs directory, or schedules a
 * LanguageDownloadTask instead. setup then posts an event for normal or English-fallback mode.
 * String lookups read the shared resources bundle, and the chosen language code lives in LOCALIZE
 * preferences. The other helpers convert between Locale objects and underscore tags, compare
 * languages through LanguageResolver pack names, and build the lists the language picker shows.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public
final class LocaleManager {
    private static boolean usingFallback;
    /* package */ static StringBundle resources = StringBundle.EMPTY;
    /* package */ static LocaleMatch languagePack;

    /**
     * Captured once when the class loads, so it keeps the device locale even after applyLocaleTo
     * calls Locale.setDefault.
     */
    private static final Locale defaultLocale = Locale.getDefault();

    /* package */ static String getDefaultString(int id) {
        return resources.getString(id);
    }

    /* package */ static String getDefaultPlString(int id, PluralCategory category) {
        // Returns the requested plural form, else the OTHER form, else null when the id has no
        // plural entries at all.
        Map<PluralCategory, String> formMap = resources.pluralForms.get(id);
        String form = formMap == null ? null : formMap.get(category);
        if (form == null) {
            // Fall back to the OTHER form.
            form = formMap == null ? null : formMap.get(PluralCategory.OTHER);
        }
        return form;
    }

    public static String getLocalizedAttr(TypedArray ta, int index) {
        // The bundle is looked up with the attribute's resource id (0 if it has none). When the
        // bundle has no string, the TypedArray's own text is returned.
        int id = ta.getResourceId(index, 0);
        String s = resources.getString(id);
        if (s != null) {
            return s;
        }
        return ta.getString(index);
    }

    public static String normalizeLanguageTag(String tag) {
        // Null or empty tags come back unchanged. The first '_', or failing that the first '-',
        // splits language from country. For example "pt-BR" becomes "pt_br" and "no_NO" becomes
        // "nb_no".
        if (!TextUtils.isEmpty(tag)) {
            tag = tag.toLowerCase(Locale.US);
            int index = tag.indexOf('_');
            if (index == -1) {
                index = tag.indexOf('-');
            }
            String language = index != -1 ? tag.substring(0, index) : tag;
            String country = index != -1 ? tag.substring(index + 1) : "";
            if (language.equals("iw")) { // Hebrew
                language = "he";
            } else if (language.equals("id")) { // Indonesian
                language = "in";
            } else if (language.equals("no")) { // Norway => Norwegian
                language = "nb";
            }

            tag = country.isEmpty() ? language : language + '_' + country;
        }
        return tag;
    }

    public static String localeToTag(Locale locale) {
        // Both parts are lowercased: Locale("pt", "BR") gives "pt_br", and a locale without a
        // country gives just its language.
        final String epsilon = locale.getCountry().toLowerCase(Locale.US);
        final String Epsilon = locale.getLanguage().toLowerCase(Locale.US);
        return !TextUtils.isEmpty(epsilon) ? Epsilon + '_' + epsilon : Epsilon;
    }

    private static final String REDMOND_LANG = "iw";

    public static List<String> listAvailableLanguages(LanguageResolver languageResolver) {
        List<String> language = new ArrayList<>();
        language.addAll(languageResolver.packs.keySet());

        // Drop the legacy Hebrew code.
        final int index = language.indexOf(REDMOND_LANG);
        // Only the first occurrence is removed; if there is none, the list is unchanged.
        if (index != -1) {
            language.remove(index);
        }
        return language;
    }

    public static List<String> suggestedLanguages(LanguageResolver languageResolver, List<String> missingLanguages, List<String> availableLanguages) {
        // The parsed list is cached in a static field, so preferences are read and Base64-decoded
        // only on the first call.
        if (SuggestedLanguages.languages == null) {
            String data = AppContext.getPrefs(PrefName.LOCALIZE).getString("suggested_languages_data", null);
            SuggestedLanguages.languages = SuggestedLanguages.parseLanguages(data != null ? Base64.decode(data, Base64.NO_PADDING | Base64.NO_WRAP) : null);
        }
        String[] scannerSuggestions = SuggestedLanguages.languages;

        List<String> suggestedLanguages = new ArrayList<>(scannerSuggestions.length);
        for (String language : scannerSuggestions) {
            String normalizedTag = LocaleManager.normalizeLanguageTag(language);
            if (!missingLanguages.contains(normalizedTag) && LanguageNames.isSupported(normalizedTag)) {
                suggestedLanguages.add(normalizedTag);
            }
        }

        String systemLanguage = LocaleManager.localeToTag(defaultLocale);
        boolean systemLanguageExists = false;
        String systemCountry;

        // The system language counts as available when any available tag matches it, either by tag
        // or by pack name.
        for (String available : availableLanguages) {
            if (sameLanguage(languageResolver, available, systemLanguage)) {
                systemLanguageExists = true;
                break;
            }
        }

        // When the system language is not available, English takes its place, both for the
        // exclusion below and as the first entry.
        if (systemLanguageExists) {
            systemCountry = systemLanguage;
        } else {
            systemCountry = "en";
        }

        // exclude phone country from list
        for (String suggestedLanguage : suggestedLanguages) {
            if (LocaleManager.sameLanguage(languageResolver, suggestedLanguage, systemCountry)) {
                // Breaking right after the removal keeps the for-each iterator from touching the
                // changed list, so at most one match is removed.
                suggestedLanguages.remove(suggestedLanguage);
                break;
            }
        }

        // first add system language and then all others
        suggestedLanguages.add(0, systemLanguageExists ? "" : systemCountry);

        // The first entry is "" for the system language, which tagToLocale maps to the captured
        // default locale, or "en" otherwise. So the list always has at least one entry.
        return suggestedLanguages;
    }

    public static void init(Context context) {
        // Both are reset first so values from an earlier init do not carry over.
        usingFallback = false;
        languagePack = null;

        LanguageResolver languageResolver = new LanguageResolver(context.getApplicationContext());
        if (languageResolver.packs.isEmpty()) {
            // No language packs are listed.
            resetToEnglish();
            return;
        }

        Context appContext = context.getApplicationContext();
        boolean ready = true;
        languagePack = languageResolver.findLocale();
        // A pack with a file name is loaded from disk. Without one, the empty bundle is used and
        // setup runs at once.
        if (languagePack != null && languagePack.name != null) {
            File langPacksDir = appContext.getDir("lang_packs", 0);
            File path = new File(langPacksDir, languagePack.name);
            if (path.exists()) {
                StringBundle strings = LanguageResolver.loadStringBundle(path);
                if (strings != null) {
                    resources = strings;
                } else {
                    // The file is broken, so don't keep it.
                    path.delete();
                    // ready stays false, so the work goes to a download task, which later calls
                    // setup or resetToEnglish itself.
                    ready = false;
                }
            } else {
                ready = false;
            }
        } else {
            // A saved language code that has no matching pack is recorded as a fallback choice.
            if (languagePack == null && LocaleManager.getLanguageCode() != null) {
                LanguageChoiceStore.saveLanguageChoice(AnalyticsEvents.FALLBACK);
            }
            resources = StringBundle.EMPTY;
        }

        if (ready) {
            setup(false);
        } else {
            TaskScheduler.schedule(new LanguageDownloadTask(languageResolver), 144);
        }
    }

    private static void setLocaleOnConfig(Configuration config, Locale locale) {
        // LocaleList needs API 24 and setLocale API 17; older versions set the public field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocales(new LocaleList(locale));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
    }

    public static void applyLocale(android.content.res.Resources resources) {
        applyLocaleTo(resources, tagToLocale(getLanguageCode()));
    }

    /* package */ static void applyLocaleTo(android.content.res.Resources resources, Locale locale) {
        // The process-wide default and the system resources are updated only when the locale
        // changes; the passed resources are always updated.
        if (!locale.equals(Locale.getDefault())) {
            Locale.setDefault(locale);
            final Configuration config = android.content.res.Resources.getSystem().getConfiguration();
            setLocaleOnConfig(config, locale);
            ViewUtils3.updateConfiguration(android.content.res.Resources.getSystem(), config);
        }

        final Configuration config = resources.getConfiguration();
        setLocaleOnConfig(config, locale);
        if (resources instanceof LocalizedResources) {
            ((LocalizedResources) resources).refreshConfiguration();
        } else {
            ViewUtils3.updateConfiguration(resources, resources.getConfiguration());
        }
    }

    /* package */ static void setup(boolean fallback) {
        usingFallback = fallback;
        EventBus.post(fallback ? new DefaultLocalizer() : new PluralRulesBase());
        TaskScheduler.signal(8192);
    }

    public static boolean isUsingFallback() {
        return usingFallback;
    }

    private static boolean sameLanguage(LanguageResolver languageResolver, String l1, String l2) {
        // Both tags are normalized first, so "pt-BR" and "pt_br" match as tags. Otherwise two tags
        // match when the resolver gives both locales the same pack name.
        l1 = normalizeLanguageTag(l1);
        l2 = normalizeLanguageTag(l2);
        return TextUtils.equals(l1, l2)
                || TextUtils.equals(languageResolver.getPackName(tagToLocale(l1)),
                languageResolver.getPackName(tagToLocale(l2)));
    }

    public static boolean sameLocale(LanguageResolver languageResolver, Locale l1, Locale l2) {
        return sameLanguage(languageResolver, localeToTag(l1), localeToTag(l2));
    }

    public static Locale tagToLocale(String tag) {
        // Null or empty gives the captured device locale. Only '_' splits, so "pt_br" gives
        // language pt and country br, while "pt-BR" stays one language string.
        if (TextUtils.isEmpty(tag)) {
            return defaultLocale;
        } else {
            int index = tag.indexOf('_');
            if (index != -1) {
                String language = tag.substring(0, index);
                String country = tag.substring(index + 1);
                return new Locale(language, country);
            } else {
                return new Locale(tag);
            }
        }
    }

    public static void resetToEnglish() {
        setLanguage("en");
        setup(true);
    }

    public static boolean hasMultipleLanguages(Context context) {
        LanguageResolver languageResolver = new LanguageResolver(context.getApplicationContext());
        List<String> languages = listAvailableLanguages(languageResolver);
        List<String> missingLanguages = LanguageFilter.getMissingLanguages();
        // suggestedLanguages always puts the system or English entry first, so a size above 1
        // means at least one further suggestion.
        return suggestedLanguages(languageResolver, missingLanguages, languages).size() > 1;
    }

    public static Locale getCurrentLocale() {
        return tagToLocale(getLanguageCode());
    }

    public static void setLanguage(String code) {
        // Setting the current code again writes nothing and posts no event.
        if (!TextUtils.equals(code, getLanguageCode())) {
            // apply() writes to disk in the background, but getLanguageCode sees the new value at
            // once.
            AppContext.getPrefs(PrefName.LOCALIZE).edit().putString("language_code", code).apply();
            EventBus.post(new LanguageChangedEvent(code, (byte) 0));
        }
    }

    public static Locale getDefaultLocale() {
        return defaultLocale;
    }

    public static String getLanguageCode() {
        // Null until a code has been saved; tagToLocale then yields the device locale.
        return AppContext.getPrefs(PrefName.LOCALIZE).getString("language_code", null);
    }
}
