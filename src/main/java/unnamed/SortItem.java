/*
 * Header row that names a sort order by its type string, such as "hot" or "latest", and returns
 * that string as its data.
 */
package unnamed;

public final class SortItem extends ListItem {

    static final int viewType = IdGenerator.nextId();

    final String type;

    SortItem(String sortType) {
        this.type = sortType;
    }

    @Override
    public final Object getData() {
        return type;
    }

    @Override
    public final int computeViewType() {
        return viewType;
    }
}
