package unnamed;

/**
 * One article of a news digest push notification: its title and source, and the addresses of its
 * image and of its smaller thumbnail.
 */
public final class DigestArticle {
    public final String title;
    public final String sourceName;
    public final String imageUri;
    public final String thumbnailUri;

    public DigestArticle(String title, String sourceName, String imageUri, String thumbnailUri) {
        this.title = title;
        this.sourceName = sourceName;
        this.imageUri = imageUri;
        this.thumbnailUri = thumbnailUri;
    }
}
