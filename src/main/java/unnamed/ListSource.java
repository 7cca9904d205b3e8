package unnamed;

import java.util.List;

/**
 * Item that also lists child items; results of loadItems arrive through the callback.
 */
public interface ListSource<I extends ListItem2> extends ListItem2 {
    ListSource<I> copy();

    boolean hasMore();

    boolean isCached();

    boolean isEmpty();

    void loadItems(String[] names, ValueConsumer<List<I>> callback);
}
