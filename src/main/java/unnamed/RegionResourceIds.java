package unnamed;

import java.util.HashMap;

/**
 * Resolves a language and region pair to its resource ids; the numbers are generated Android
 * resource ids and must match the built resources.
 */
final class RegionResourceIds {
    private static final HashMap<String, Integer> countryResourceIds;
    private static final HashMap<String, Integer> languageResourceIds;
    private static final HashMap<String, Integer> defaultLanguageIds;

    static {
        // Initial capacities are sized to the number of entries put into each map.
        HashMap<String, Integer> hashMap = new HashMap<String, Integer>(81);
        countryResourceIds = hashMap;
        hashMap.put("zz", 2131362549);
        countryResourceIds.put("ao", 2131362508);
        countryResourceIds.put("ar", 2131362510);
        countryResourceIds.put("au", 2131362512);
        countryResourceIds.put("at", 2131362513);
        countryResourceIds.put("bd", 2131362514);
        countryResourceIds.put("by", 2131362515);
        countryResourceIds.put("be", 2131362516);
        countryResourceIds.put("bj", 2131362518);
        countryResourceIds.put("br", 2131362519);
        countryResourceIds.put("bg", 2131362521);
        countryResourceIds.put("bf", 2131362523);
        countryResourceIds.put("bi", 2131362524);
        countryResourceIds.put("ca", 2131362526);
        countryResourceIds.put("cv", 2131362527);
        countryResourceIds.put("cm", 2131362525);
        countryResourceIds.put("td", 2131362528);
        countryResourceIds.put("cl", 2131362529);
        countryResourceIds.put("cn", 2131362530);
        countryResourceIds.put("ci", 2131362534);
        countryResourceIds.put("co", 2131362532);
        countryResourceIds.put("cd", 2131362538);
        countryResourceIds.put("cr", 2131362533);
        countryResourceIds.put("cz", 2131362536);
        countryResourceIds.put("dk", 2131362539);
        countryResourceIds.put("eg", 2131362541);
        countryResourceIds.put("fr", 2131362544);
        countryResourceIds.put("de", 2131362547);
        countryResourceIds.put("gh", 2131362548);
        countryResourceIds.put("gn", 2131362550);
        countryResourceIds.put("gw", 2131362551);
        countryResourceIds.put("hk", 2131362554);
        countryResourceIds.put("in", 2131362555);
        countryResourceIds.put("it", 2131362559);
        countryResourceIds.put("id", 2131362556);
        countryResourceIds.put("jp", 2131362560);
        countryResourceIds.put("ke", 2131362564);
        countryResourceIds.put("mg", 2131362566);
        countryResourceIds.put("ml", 2131362570);
        countryResourceIds.put("mw", 2131362567);
        countryResourceIds.put("my", 2131362569);
        countryResourceIds.put("mx", 2131362572);
        countryResourceIds.put("mz", 2131362573);
        countryResourceIds.put("nl", 2131362575);
        countryResourceIds.put("np", 2131362574);
        countryResourceIds.put("ne", 2131362576);
        countryResourceIds.put("ng", 2131362577);
        countryResourceIds.put("no", 2131362578);
        countryResourceIds.put("pk", 2131362581);
        countryResourceIds.put("pa", 2131362582);
        countryResourceIds.put("pe", 2131362583);
        countryResourceIds.put("ph", 2131362584);
        countryResourceIds.put("pl", 2131362585);
        countryResourceIds.put("pt", 2131362587);
        countryResourceIds.put("pr", 2131362589);
        countryResourceIds.put("ru", 2131362591);
        countryResourceIds.put("rw", 2131362593);
        countryResourceIds.put("st", 2131362594);
        countryResourceIds.put("sn", 2131362595);
        countryResourceIds.put("sg", 2131362596);
        countryResourceIds.put("so", 2131362597);
        countryResourceIds.put("za", 2131362598);
        countryResourceIds.put("ss", 2131362600);
        countryResourceIds.put("kr", 2131362599);
        countryResourceIds.put("es", 2131362601);
        countryResourceIds.put("sd", 2131362603);
        countryResourceIds.put("se", 2131362605);
        countryResourceIds.put("ch", 2131362607);
        countryResourceIds.put("tw", 2131362608);
        countryResourceIds.put("th", 2131362613);
        countryResourceIds.put("tr", 2131362615);
        countryResourceIds.put("tz", 2131362610);
        countryResourceIds.put("ug", 2131362617);
        countryResourceIds.put("ua", 2131362618);
        countryResourceIds.put("ae", 2131362620);
        countryResourceIds.put("gb", 2131362621);
        countryResourceIds.put("us", 2131362622);
        countryResourceIds.put("ve", 2131362624);
        countryResourceIds.put("vn", 2131362625);
        countryResourceIds.put("zm", 2131362627);
        countryResourceIds.put("zw", 2131362628);
        HashMap<String, Integer> hashMap2 = new HashMap<String, Integer>(39);
        languageResourceIds = hashMap2;
        hashMap2.put("ar", 2131362509);
        languageResourceIds.put("as", 2131362511);
        languageResourceIds.put("bn", 2131362517);
        languageResourceIds.put("pt-br", 2131362520);
        languageResourceIds.put("bg", 2131362522);
        languageResourceIds.put("zh", 2131362531);
        languageResourceIds.put("cs", 2131362535);
        languageResourceIds.put("da", 2131362537);
        languageResourceIds.put("nl", 2131362540);
        languageResourceIds.put("en", 2131362542);
        languageResourceIds.put("fr", 2131362545);
        languageResourceIds.put("de", 2131362546);
        languageResourceIds.put("gu", 2131362552);
        languageResourceIds.put("hi", 2131362553);
        languageResourceIds.put("id", 2131362557);
        languageResourceIds.put("it", 2131362558);
        languageResourceIds.put("ja", 2131362561);
        languageResourceIds.put("kn", 2131362562);
        languageResourceIds.put("ks", 2131362563);
        languageResourceIds.put("ko", 2131362565);
        languageResourceIds.put("ml", 2131362568);
        languageResourceIds.put("mr", 2131362571);
        languageResourceIds.put("no", 2131362579);
        languageResourceIds.put("or", 2131362580);
        languageResourceIds.put("pl", 2131362586);
        languageResourceIds.put("pt", 2131362588);
        languageResourceIds.put("pa", 2131362590);
        languageResourceIds.put("ru", 2131362592);
        languageResourceIds.put("es", 2131362602);
        languageResourceIds.put("sw", 2131362604);
        languageResourceIds.put("sv", 2131362606);
        languageResourceIds.put("ta", 2131362609);
        languageResourceIds.put("te", 2131362611);
        languageResourceIds.put("th", 2131362612);
        languageResourceIds.put("tr", 2131362616);
        languageResourceIds.put("uk", 2131362619);
        languageResourceIds.put("ur", 2131362623);
        languageResourceIds.put("vi", 2131362626);
        languageResourceIds.put("zh-tw", 2131362614);
        HashMap<String, Integer> hashMap3 = new HashMap<String, Integer>(10);
        defaultLanguageIds = hashMap3;
        hashMap3.put("bn", 2131361919);
        defaultLanguageIds.put("en", 2131362233);
        defaultLanguageIds.put("fr", 2131362295);
        defaultLanguageIds.put("hi", 2131362304);
        defaultLanguageIds.put("kn", 2131362346);
        defaultLanguageIds.put("mr", 2131362357);
        defaultLanguageIds.put("sw", 2131362788);
        defaultLanguageIds.put("ta", 2131362829);
        defaultLanguageIds.put("te", 2131362832);
        defaultLanguageIds.put("ur", 2131362889);
    }

    public static LocaleResources lookupResources(Language language) {
        // The combined "language-region" key is tried first, for example "zh-tw" or "pt-br", then
        // the plain language.
        Integer languageResource = languageResourceIds.get(language.language + "-" + language.country);
        if (languageResource == null && (languageResource = languageResourceIds.get(language.language)) == null) {
            return null;
        }
        Integer countryResource = countryResourceIds.get(language.country);
        // A pair whose region has no entry is dropped entirely, even when its language is known.
        if (countryResource == null) {
            return null;
        }
        // Only a few languages have a default id; 0 marks none, so callers must treat 0 as absent.
        Integer defaultIconResource = defaultLanguageIds.get(language.language);
        if (defaultIconResource == null) {
            defaultIconResource = 0;
        }
        return new LocaleResources(countryResource, languageResource, defaultIconResource);
    }
}
