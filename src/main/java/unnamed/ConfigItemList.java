package unnamed;

import java.util.List;

/**
 * An item list with access to the shared {@link ClipMessageHandler}.
 */
public abstract class ConfigItemList extends FeedItemSource {

    /**
     * Read once when the list is built, so a later change of the router's handler is not seen.
     */
    protected final ClipMessageHandler settings = AppContext.getAdsRouter().getSocialApi().clipMessageHandler;

    public ConfigItemList() {
        super();
    }

    public ConfigItemList(List<FeedItem> initDataSource) {
        super(initDataSource);
    }

}
