package unnamed;

/**
 * Content source wrapping a DiscoverCategory; its title and id come from the wrapped object.
 */
final class ShortcutSource extends ContentSource {
    DiscoverCategory wrapped;

    ShortcutSource(DiscoverCategory category4) {
        wrapped = category4;
    }

    @Override
    public final String getTitle() {
        return wrapped.categoryName;
    }

    @Override
    public final String getId() {
        return wrapped.categoryId;
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }
}
