package unnamed;

/**
 * A download that was added, changed or removed, as the download counts of the usage report see
 * it: whether it is still present, whether it was restored from storage, and its URL and id.
 */
public final class DownloadChange {
    public final Download download;
    public final boolean present;
    public final boolean restored;
    public final String url;
    public final int id;

    public DownloadChange(Download download, boolean present, boolean restored) {
        this.download = download;
        this.present = present;
        this.restored = restored;
        this.url = download.getUrl();
        this.id = download.id;
    }
}
