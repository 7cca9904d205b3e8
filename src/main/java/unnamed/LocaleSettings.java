package unnamed;

import java.util.Locale;

/**
 * The locale that content and ads are chosen for: the device's locale when this is made.
 * {@link #locale} is its tag ("en_us"); {@link #getLocale()} gives its language and country.
 */
public final class LocaleSettings {
    private static LocaleSettings instance;

    public final String locale;
    private final LocaleInfo info;

    LocaleSettings(Locale locale) {
        this.locale = LocaleManager.localeToTag(locale);
        this.info = LocaleInfo.from(locale);
    }

    public static synchronized LocaleSettings getInstance() {
        if (instance == null) {
            instance = new LocaleSettings(Locale.getDefault());
        }
        return instance;
    }

    public final LocaleInfo getLocale() {
        return info;
    }
}
