/*
 * Creates a PushNewsPager for a DeviceIdRequest and tells whether an existing pager already serves
 * the same device request.
 */
package unnamed;

public final class FeedItemFactory implements ArticleSourceFactory {
    private final ApiFactory services;
    private final FeedSource itemRepository;

    public FeedItemFactory(ApiFactory services, FeedSource itemRepository) {
        this.services = services;
        this.itemRepository = itemRepository;
    }

    @Override
    public final ArticleListCallbacks create(Object o) {
        // The argument must be a DeviceIdRequest, or the cast throws ClassCastException.
        DeviceIdRequest param = (DeviceIdRequest)o;
        return new PushNewsPager(param, this.itemRepository, this.services);
    }

    @Override
    public final boolean matches(ArticleListCallbacks pager, Object o) {
        DeviceIdRequest user = (DeviceIdRequest)o;
        // Precondition: the pager was made by create, because it is cast to PushNewsPager.
        DeviceIdRequest user2 = ((PushNewsPager)pager).settings;
        // Device id, news feed URL and flags must all match. A different flag value alone means a
        // new pager is needed.
        return user2.deviceId.equals(user.deviceId) && user2.feed.newsFeedUrl.equals(user.feed.newsFeedUrl) && user2.flags == user.flags;
    }
}
