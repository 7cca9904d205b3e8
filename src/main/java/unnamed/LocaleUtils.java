/*
 * Lower-cases language and country codes with Locale.US so the device locale cannot change the
 * letters. Also rewrites the language codes no, iw and in to nb, he and id.
 */
package unnamed;

import java.util.Locale;

public final class LocaleUtils {
    public static String getLanguageCode(Locale locale) {
        String code = locale.getLanguage().toLowerCase(Locale.US);
        if (code.equals("no")) {
            code = "nb";
        } else if (code.equals("iw")) {
            code = "he";
        } else if (code.equals("in")) {
            code = "id";
        }
        return code;
    }

    public static String getCountryCode(Locale locale) {
        return locale.getCountry().toLowerCase(Locale.US);
    }
}
