package unnamed;

/**
 * One image of a news item ("images"): its kind ("normal", "gif" or "mp4"), the picture url, the
 * animation or video url (mp4_url), its size, a description and the poster picture (thumbnail).
 */
public final class NewsImage {
    public final String type;
    public final String url;
    public final String assetUrl;
    public final int width;
    public final int height;
    public final String description;
    public final String posterUrl;

    public NewsImage(String type, String url, String assetUrl, int width, int height, String description, String posterUrl) {
        this.type = type;
        this.url = url;
        this.assetUrl = assetUrl;
        this.width = width;
        this.height = height;
        this.description = description;
        this.posterUrl = posterUrl;
    }
}
