package unnamed;

import java.util.Locale;

/**
 * The user's language and country, lower case ("en", "us"); either may be empty.
 */
public final class LocaleInfo {
    public final String languageCode;
    public final String countryCode;

    public LocaleInfo(String languageCode, String countryCode) {
        this.languageCode = languageCode;
        this.countryCode = countryCode;
    }

    static LocaleInfo from(Locale locale) {
        return new LocaleInfo(locale.getLanguage().toLowerCase(Locale.US),
                locale.getCountry().toLowerCase(Locale.US));
    }
}
