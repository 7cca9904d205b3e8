package unnamed;

/**
 * Result entry that wraps a single MediaMenuAction item.
 */
public class ItemDownloadEntry extends BaseResult {
    public final MediaMenuAction item;

    ItemDownloadEntry(PageMode type, MediaMenuAction item) {
        super(type);
        this.item = item;
    }
}
