/*
 * Contract for a controller that drives a RecyclerView list: it exposes its adapter, header and
 * footer decorations and selection, and supports refresh, reset and invalidation.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public interface ListController {
    void attachRecyclerView(RecyclerView recyclerView);

    ExpandableAdapter getAdapter();

    ViewTypeHolderFactory getFooter();

    ViewTypeHolderFactory getHeaderDecor();

    long getLastUpdateTime();

    LoaderSet getSelection();

    void invalidate();

    boolean isEmpty();

    boolean isEnabled();

    void refresh();

    void reset();

    void setItemListener(CardClickListener2 cardClickListener2);
}
