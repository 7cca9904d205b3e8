package unnamed;

/**
 * Result entry that wraps a single Level2 item.
 */
public class ItemDownloadEntry extends BaseResult {
    public final Level2 item;

    ItemDownloadEntry(PageMode type, Level2 item) {
        super(type);
        this.item = item;
    }
}
