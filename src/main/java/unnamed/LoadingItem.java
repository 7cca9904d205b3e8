/*
 * Placeholder row with no data of its own; getData returns its view type id.
 */
package unnamed;

final class LoadingItem extends ListItem {

    static final int viewType = IdGenerator.nextId();

    @Override
    public final Object getData() {
        return viewType;
    }

    @Override
    public final int computeViewType() {
        return viewType;
    }
}
