package unnamed;

/**
 * Picks the downloads that a list or notification shows; by default every download.
 */
public interface DownloadFilter {
    default boolean accept(Download download) {
        return true;
    }
}
