package unnamed;

import java.io.Serializable;

/**
 * An image of an ad as the ad server describes it: its URL and its size in pixels.
 */
public final class AdImage implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String url;
    public final int width;
    public final int height;

    public AdImage(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
