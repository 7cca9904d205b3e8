package unnamed;

/**
 * The news card: the languages and regions the feed offers and the preferred edition (may be
 * null).
 */
public final class NewsCard extends Card {
    public final TeamList languageOptions;
    public final TeamList regionOptions;
    public final Language preferredLocale;

    public NewsCard(TeamList languageOptions, TeamList regionOptions, Language preferredLocale) {
        this.languageOptions = languageOptions;
        this.regionOptions = regionOptions;
        this.preferredLocale = preferredLocale;
    }
}
