package unnamed;

/**
 * Gives the URL of a card's image for the size it is shown at.
 */
public interface ImageUrlProvider {
    String getUrl(int width, int height);
}
