/*
 * Maps a Language to the string resources that label its region and its language, plus a
 * default-language label for some languages. The static initializer fills three tables once. The
 * first maps two-letter country codes to region names; the second maps language keys to language
 * names; the third maps a smaller set of language codes to default-language strings.
 * lookupResources combines the three and returns null unless both the language and the country
 * have an entry. SettingsResolver relies on that null to drop locales it cannot display.
 */
package unnamed;

import java.util.HashMap;

final class RegionResourceIds {
    /**
     * Keyed by the country half of a Language. The code zz maps to the global region entry and is
     * the country of LocaleResolver's default locale.
     */
    private static final HashMap<String, Integer> countryResourceIds;
    /**
     * Keyed either by a plain language code or by a language and country joined with a hyphen,
     * such as pt-br and zh-tw; lookupResources tries the hyphenated form first.
     */
    private static final HashMap<String, Integer> languageResourceIds;
    /**
     * Holds only the languages that have a default-language string; lookupResources uses 0 for
     * every other language.
     */
    private static final HashMap<String, Integer> defaultLanguageIds;

    static {
        // The initial capacities 81, 39 and 10 equal the number of entries put into each of the
        // three tables.
        HashMap<String, Integer> hashMap = new HashMap<String, Integer>(81);
        countryResourceIds = hashMap;
        // The global entry comes first. A country missing from this table makes lookupResources
        // return null, so a locale with that country is never offered.
        hashMap.put("zz", R.string.news_region_global);
        countryResourceIds.put("ao", R.string.news_region_angola);
        countryResourceIds.put("ar", R.string.news_region_argentina);
        countryResourceIds.put("au", R.string.news_region_australia);
        countryResourceIds.put("at", R.string.news_region_austria);
        countryResourceIds.put("bd", R.string.news_region_bangladesh);
        countryResourceIds.put("by", R.string.news_region_belarus);
        countryResourceIds.put("be", R.string.news_region_belgium);
        countryResourceIds.put("bj", R.string.news_region_benin);
        countryResourceIds.put("br", R.string.news_region_brazil);
        countryResourceIds.put("bg", R.string.news_region_bulgaria);
        countryResourceIds.put("bf", R.string.news_region_burkina_faso);
        countryResourceIds.put("bi", R.string.news_region_burundi);
        countryResourceIds.put("ca", R.string.news_region_canada);
        countryResourceIds.put("cv", R.string.news_region_cape_verde);
        countryResourceIds.put("cm", R.string.news_region_cameroon);
        countryResourceIds.put("td", R.string.news_region_chad);
        countryResourceIds.put("cl", R.string.news_region_chile);
        countryResourceIds.put("cn", R.string.news_region_china);
        countryResourceIds.put("ci", R.string.news_region_cote_d_ivoire);
        countryResourceIds.put("co", R.string.news_region_colombia);
        countryResourceIds.put("cd", R.string.news_region_democratic_republic_of_the_congo);
        countryResourceIds.put("cr", R.string.news_region_costa_rica);
        countryResourceIds.put("cz", R.string.news_region_czech_republic);
        countryResourceIds.put("dk", R.string.news_region_denmark);
        countryResourceIds.put("eg", R.string.news_region_egypt);
        countryResourceIds.put("fr", R.string.news_region_france);
        countryResourceIds.put("de", R.string.news_region_germany);
        countryResourceIds.put("gh", R.string.news_region_ghana);
        countryResourceIds.put("gn", R.string.news_region_guinea);
        countryResourceIds.put("gw", R.string.news_region_guinea_bissau);
        countryResourceIds.put("hk", R.string.news_region_hong_kong);
        countryResourceIds.put("in", R.string.news_region_india);
        countryResourceIds.put("it", R.string.news_region_italy);
        countryResourceIds.put("id", R.string.news_region_indonesia);
        countryResourceIds.put("jp", R.string.news_region_japan);
        countryResourceIds.put("ke", R.string.news_region_kenya);
        countryResourceIds.put("mg", R.string.news_region_madagascar);
        countryResourceIds.put("ml", R.string.news_region_mali);
        countryResourceIds.put("mw", R.string.news_region_malawi);
        countryResourceIds.put("my", R.string.news_region_malaysia);
        countryResourceIds.put("mx", R.string.news_region_mexico);
        countryResourceIds.put("mz", R.string.news_region_mozambique);
        countryResourceIds.put("nl", R.string.news_region_netherlands);
        countryResourceIds.put("np", R.string.news_region_nepal);
        countryResourceIds.put("ne", R.string.news_region_niger);
        countryResourceIds.put("ng", R.string.news_region_nigeria);
        countryResourceIds.put("no", R.string.news_region_norway);
        countryResourceIds.put("pk", R.string.news_region_pakistan);
        countryResourceIds.put("pa", R.string.news_region_panama);
        countryResourceIds.put("pe", R.string.news_region_peru);
        countryResourceIds.put("ph", R.string.news_region_philippines);
        countryResourceIds.put("pl", R.string.news_region_poland);
        countryResourceIds.put("pt", R.string.news_region_portugal);
        countryResourceIds.put("pr", R.string.news_region_puerto_rico);
        countryResourceIds.put("ru", R.string.news_region_russia);
        countryResourceIds.put("rw", R.string.news_region_rwanda);
        countryResourceIds.put("st", R.string.news_region_sao_tome_and_principe);
        countryResourceIds.put("sn", R.string.news_region_senegal);
        countryResourceIds.put("sg", R.string.news_region_singapore);
        countryResourceIds.put("so", R.string.news_region_somalia);
        countryResourceIds.put("za", R.string.news_region_south_africa);
        countryResourceIds.put("ss", R.string.news_region_south_sudan);
        countryResourceIds.put("kr", R.string.news_region_south_korea);
        countryResourceIds.put("es", R.string.news_region_spain);
        countryResourceIds.put("sd", R.string.news_region_sudan);
        countryResourceIds.put("se", R.string.news_region_sweden);
        countryResourceIds.put("ch", R.string.news_region_switzerland);
        countryResourceIds.put("tw", R.string.news_region_taiwan);
        countryResourceIds.put("th", R.string.news_region_thailand);
        countryResourceIds.put("tr", R.string.news_region_turkey);
        countryResourceIds.put("tz", R.string.news_region_tanzania);
        countryResourceIds.put("ug", R.string.news_region_uganda);
        countryResourceIds.put("ua", R.string.news_region_ukraine);
        countryResourceIds.put("ae", R.string.news_region_united_arab_emirates);
        countryResourceIds.put("gb", R.string.news_region_united_kingdom);
        countryResourceIds.put("us", R.string.news_region_united_states);
        countryResourceIds.put("ve", R.string.news_region_venezuela);
        countryResourceIds.put("vn", R.string.news_region_vietnam);
        countryResourceIds.put("zm", R.string.news_region_zambia);
        countryResourceIds.put("zw", R.string.news_region_zimbabwe);
        // Language names: most keys are plain codes, while pt-br and zh-tw are region-qualified
        // keys that win over pt and zh when the Language's country matches.
        HashMap<String, Integer> hashMap2 = new HashMap<String, Integer>(39);
        languageResourceIds = hashMap2;
        hashMap2.put("ar", R.string.news_language_arabic);
        languageResourceIds.put("as", R.string.news_language_assamese);
        languageResourceIds.put("bn", R.string.news_language_bengali);
        // Matched only by Language(br, pt). Language(pt, pt) probes pt-pt, misses, and falls back
        // to the plain pt entry.
        languageResourceIds.put("pt-br", R.string.news_language_brazilian_portuguese);
        languageResourceIds.put("bg", R.string.news_language_bulgarian);
        languageResourceIds.put("zh", R.string.news_language_chinese);
        languageResourceIds.put("cs", R.string.news_language_czech);
        languageResourceIds.put("da", R.string.news_language_danish);
        languageResourceIds.put("nl", R.string.news_language_dutch);
        languageResourceIds.put("en", R.string.news_language_english);
        languageResourceIds.put("fr", R.string.news_language_french);
        languageResourceIds.put("de", R.string.news_language_german);
        languageResourceIds.put("gu", R.string.news_language_gujarati);
        languageResourceIds.put("hi", R.string.news_language_hindi);
        languageResourceIds.put("id", R.string.news_language_indonesian);
        languageResourceIds.put("it", R.string.news_language_italian);
        languageResourceIds.put("ja", R.string.news_language_japanese);
        languageResourceIds.put("kn", R.string.news_language_kannada);
        languageResourceIds.put("ks", R.string.news_language_kashmiri);
        languageResourceIds.put("ko", R.string.news_language_korean);
        languageResourceIds.put("ml", R.string.news_language_malayalam);
        languageResourceIds.put("mr", R.string.news_language_marathi);
        languageResourceIds.put("no", R.string.news_language_norwegian);
        languageResourceIds.put("or", R.string.news_language_odia);
        languageResourceIds.put("pl", R.string.news_language_polish);
        languageResourceIds.put("pt", R.string.news_language_portuguese);
        languageResourceIds.put("pa", R.string.news_language_punjabi);
        languageResourceIds.put("ru", R.string.news_language_russian);
        languageResourceIds.put("es", R.string.news_language_spanish);
        languageResourceIds.put("sw", R.string.news_language_swahili);
        languageResourceIds.put("sv", R.string.news_language_swedish);
        languageResourceIds.put("ta", R.string.news_language_tamil);
        languageResourceIds.put("te", R.string.news_language_telugu);
        languageResourceIds.put("th", R.string.news_language_thai);
        languageResourceIds.put("tr", R.string.news_language_turkish);
        languageResourceIds.put("uk", R.string.news_language_ukrainian);
        languageResourceIds.put("ur", R.string.news_language_urdu);
        languageResourceIds.put("vi", R.string.news_language_vietnamese);
        // Reached by Language(tw, zh) through the key zh-tw, whereas Language(cn, zh) gets the
        // plain zh entry.
        languageResourceIds.put("zh-tw", R.string.news_language_traditional_chinese);
        // Default-language strings for ten languages. The key is always the plain language code,
        // so hyphenated pairs never match here.
        HashMap<String, Integer> hashMap3 = new HashMap<String, Integer>(10);
        defaultLanguageIds = hashMap3;
        hashMap3.put("bn", R.string.news_language_default_bengali);
        defaultLanguageIds.put("en", R.string.news_language_default_english);
        defaultLanguageIds.put("fr", R.string.news_language_default_french);
        defaultLanguageIds.put("hi", R.string.news_language_default_hindi);
        defaultLanguageIds.put("kn", R.string.news_language_default_kannada);
        defaultLanguageIds.put("mr", R.string.news_language_default_marathi);
        defaultLanguageIds.put("sw", R.string.news_language_default_swahili);
        defaultLanguageIds.put("ta", R.string.news_language_default_tamil);
        defaultLanguageIds.put("te", R.string.news_language_default_telugu);
        defaultLanguageIds.put("ur", R.string.news_language_default_urdu);
    }

    /**
     * Checks the language table first, then the country table, then the default table. The
     * language is tried as language-country and then alone. A miss in both, or a country missing
     * from the country table, returns null. Example: Language(zz, en) probes en-zz, misses, takes
     * en, finds zz as the global region and gets the English default string, so the default locale
     * always resolves.
     */
    public static LocaleResources lookupResources(Language language) {
        Integer languageResource = languageResourceIds.get(language.language + "-" + language.country);
        // The assignment inside the condition means the plain-language lookup runs only when the
        // hyphenated key missed.
        if (languageResource == null && (languageResource = languageResourceIds.get(language.language)) == null) {
            return null;
        }
        Integer countryResource = countryResourceIds.get(language.country);
        if (countryResource == null) {
            return null;
        }
        // A zero id means the language has no default-language string; for Language(br, pt) it is
        // 0, because pt is not in that table.
        Integer defaultIconResource = defaultLanguageIds.get(language.language);
        if (defaultIconResource == null) {
            defaultIconResource = 0;
        }
        return new LocaleResources(countryResource, languageResource, defaultIconResource);
    }
}
