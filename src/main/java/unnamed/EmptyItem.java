/*
 * List item whose generated view type is also returned as its data.
 */
package unnamed;

final class EmptyItem extends ListItem {

    static final int TYPE_EMPTY = IdGenerator.nextId();

    @Override
    public final Object getData() {
        return TYPE_EMPTY;
    }

    @Override
    public final int computeViewType() {
        return TYPE_EMPTY;
    }
}
