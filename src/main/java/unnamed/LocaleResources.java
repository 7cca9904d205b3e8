package unnamed;

/**
 * The string resources that name one language edition: its country, its language, and a default
 * icon (0 when the language has none).
 */
public final class LocaleResources {
    public final int countryResource;
    public final int languageResource;
    public final int defaultIconResource;

    public LocaleResources(int countryResource, int languageResource, int defaultIconResource) {
        this.countryResource = countryResource;
        this.languageResource = languageResource;
        this.defaultIconResource = defaultIconResource;
    }
}
