/*
 * Holds the language options, region options and preferred locale read from a news card, and
 * compares them by value so callers can tell whether a reload changed anything.
 */
package unnamed;

import java.util.HashSet;

final class LanguageSettings {
    public final Language preferredLocale;
    public final HashSet<Language> regions;
    public final HashSet<Language> languages;

    LanguageSettings(HashSet<Language> languages, HashSet<Language> regions, Language preferredLocale) {
        this.languages = languages;
        this.regions = regions;
        this.preferredLocale = preferredLocale;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        boolean z2 = false;
        if (obj instanceof LanguageSettings) {
            LanguageSettings otherSettings = (LanguageSettings) obj;
            // Two settings are equal when both pairs of sets hold equal elements and the preferred
            // locales are either both null or equal; HashSet equality ignores order.
            if (this.languages.equals(otherSettings.languages) && this.regions.equals(otherSettings.regions)) {
                if (!((this.preferredLocale == null && otherSettings.preferredLocale == null) || (this.preferredLocale != null && this.preferredLocale.equals(otherSettings.preferredLocale)))) {
                    z = false;
                }
                if (z) {
                    z2 = true;
                }
            }
        }
        return z2;
    }

    @Override
    public final int hashCode() {
        // Adds the three hashes together, using 0 for a null preferred locale, so any two objects
        // that equals accepts give the same hash.
        return this.regions.hashCode() + this.languages.hashCode() + (this.preferredLocale != null ? this.preferredLocale.hashCode() : 0);
    }
}
