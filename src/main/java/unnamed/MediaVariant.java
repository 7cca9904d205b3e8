package unnamed;

/**
 * One version (quality) of a media file found on a compressed page: its url, type and size in
 * bytes (negative when unknown).
 */
public final class MediaVariant {
    public final String url;
    public final String mimeType;
    public final long size;

    public MediaVariant(String url, String mimeType, long size) {
        this.url = url;
        this.mimeType = mimeType;
        this.size = size;
    }
}
