/*
 * Builds ItemViewFactory instances whose bound-item events reach the ArticleSource first and then
 * the supplied listener.
 */
package unnamed;

final class ListenerAdapterFactory implements AdapterFactory {
    private final FeedCardActions resources;
    final ArticleSource itemSource;

    ListenerAdapterFactory(FeedCardActions resources, ArticleSource itemSource) {
        this.resources = resources;
        this.itemSource = itemSource;
    }

    @Override
    public final ViewTypeHolderFactory createAdapter(CardClickListener2 listener) {
        return new ItemViewFactory(resources, new ForwardingItemListener(this, listener));
    }
}
