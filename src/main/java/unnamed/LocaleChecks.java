package unnamed;

/** Checks on locale tags ("en_us"). */
public final class LocaleChecks {
    private LocaleChecks() {
    }

    /**
     * Whether the tag still uses a legacy language code (such as "iw" for Hebrew), one that
     * {@link LocaleManager#normalizeLanguageTag} maps to the current code.
     */
    public static boolean isLegacyLocale(String locale) {
        return !LocaleManager.normalizeLanguageTag(locale).equals(locale.toLowerCase(java.util.Locale.US).replace('-', '_'));
    }
}
