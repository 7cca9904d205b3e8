/*
 * Separator row; a sort header placed right after it gets no divider line above it.
 */
package unnamed;

public final class SeparatorItem extends ListItem {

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
