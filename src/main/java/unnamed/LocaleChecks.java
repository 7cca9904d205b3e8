package unnamed;

/** Checks on locale tags ("en_us"). */
public final class LocaleChecks {
    private LocaleChecks() {
    }

    /**
     * Whether the tag's language code is one that {@link LocaleManager#normalizeLanguageTag} maps
     * to another ("iw" to "he", "id" to "in", "no" to "nb").
     */
    public static boolean isLegacyLocale(String locale) {
        return !LocaleManager.normalizeLanguageTag(locale).equals(locale.toLowerCase(java.util.Locale.US).replace('-', '_'));
    }
}
