package unnamed;

/**
 * String resources that name a news source edition: its region, its language and an optional
 * short name (0 when there is none).
 */
public final class RssSourceLabels {
    public final int regionName;
    public final int languageName;
    public final int shortName;

    public RssSourceLabels(int regionName, int languageName, int shortName) {
        this.regionName = regionName;
        this.languageName = languageName;
        this.shortName = shortName;
    }
}
