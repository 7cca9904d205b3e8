package unnamed;

/**
 * Content source wrapping a Category4; its title and id come from the wrapped object.
 */
final class ShortcutSource extends ContentSource {
    Category4 wrapped;

    ShortcutSource(Category4 category4) {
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
