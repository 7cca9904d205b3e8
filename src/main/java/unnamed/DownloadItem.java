package unnamed;

/**
 * One media file found on a page and offered for download: its address, the media URL that
 * identifies it among the downloads, its type, title, preview image and size (negative when
 * unknown).
 */
public final class DownloadItem {
    public final String url;
    public final String mediaUrl;
    public final String mimeType;
    public final String title;
    public final String imageUrl;
    /** 0 to 3: the kind of media, which picks the item's status icon. */
    public final int type;
    public final long fileSize;

    public DownloadItem(String url, String mediaUrl, String mimeType, String title, String imageUrl, int type,
            long fileSize) {
        this.url = url;
        this.mediaUrl = mediaUrl;
        this.mimeType = mimeType;
        this.title = title;
        this.imageUrl = imageUrl;
        this.type = type;
        this.fileSize = fileSize;
    }
}
