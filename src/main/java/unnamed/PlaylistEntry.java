package unnamed;

/**
 * Information about track in playlist.
 */
public final class PlaylistEntry {
    /**
     * Track title.
     */
    public String title;

    /**
     * Track URI.
     */
    public String uri;
}
