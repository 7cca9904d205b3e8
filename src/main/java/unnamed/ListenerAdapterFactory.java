package unnamed;

/**
 * Builds item view factories whose bind callbacks also reach the article source.
 */
final class ListenerAdapterFactory implements AdapterFactory {
    private final ActionListener3 resources;
    final ArticleSource itemSource;

    ListenerAdapterFactory(ActionListener3 resources, ArticleSource itemSource) {
        this.resources = resources;
        this.itemSource = itemSource;
    }

    @Override
    public final ViewHolderFactory3 createAdapter(CardClickListener2 listener) {
        // Wraps the listener so that itemSource is notified first.
        return new ItemViewFactory(resources, new ForwardingItemListener(this, listener));
    }
}
