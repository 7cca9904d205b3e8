package unnamed;

/**
 * A media file that the compressed page found (the native page fills it in): its title, preview
 * image, kind (0 to 3, as DownloadItem's type) and the versions it comes in.
 */
public final class DownloadInfo {
    public final String title;
    public final String thumbnail;
    public final int type;
    public final MediaVariant[] variants;

    public DownloadInfo(String title, String thumbnail, int type, MediaVariant[] variants) {
        this.title = title;
        this.thumbnail = thumbnail;
        this.type = type;
        this.variants = variants;
    }
}
