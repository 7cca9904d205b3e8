package unnamed;

/**
 * The loaders of one discover feed list: a FeedController2 registered with the feed's loader,
 * whose newer, older and refresh loaders the list's RefreshController drives.
 */
public final class FeedSelection extends LoaderSet {
    final FeedController2 controller;

    public FeedSelection(AdsRouter host, KeyedValue feed) {
        controller = new FeedController2(host, feed);
        loaders.putAll(controller.loaders);
    }
}
