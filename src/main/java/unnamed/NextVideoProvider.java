package unnamed;

/**
 * Hands a video container the item to play next when its video completes; null when there is
 * none.
 */
public interface NextVideoProvider {
    MultiUrlNewsItem getItem();
}
