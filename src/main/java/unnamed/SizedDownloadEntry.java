/*
 * A BaseResult entry pairing a Tier with a long size under a PageMode.
 */
package unnamed;

public class SizedDownloadEntry extends BaseResult {
    public final Tier download;
    public final long size;

    public SizedDownloadEntry(PageMode type, Tier download, long size) {
        super(type);
        this.download = download;
        this.size = size;
    }
}
