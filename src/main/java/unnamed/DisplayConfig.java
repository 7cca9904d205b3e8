package unnamed;

/**
 * The colours of a full-screen ad's views in portrait and in landscape.
 */
public final class DisplayConfig {
    public final AdColors portrait;
    public final AdColors landscape;

    public DisplayConfig(AdColors portrait, AdColors landscape) {
        this.portrait = portrait;
        this.landscape = landscape;
    }
}
