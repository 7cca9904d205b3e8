package unnamed;

/**
 * The loaders of one news feed list: a FeedController2 registered with the feed's loader, whose
 * newer, older and refresh loaders the list's RefreshController drives.
 */
public final class SelectionState extends LoaderSet {
    final FeedController2 controller;

    public SelectionState(AdsRouter host, FeedSource feed) {
        controller = new FeedController2(host, feed);
        loaders.putAll(controller.loaders);
    }
}
