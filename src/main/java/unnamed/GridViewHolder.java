/*
 * View holder for the favorites grid. bind(AdapterItem) builds a TabGridAdapter over the root
 * group, adds the footer and maybe the header, and hooks up the mode and adapter listeners;
 * onUnbind undoes these. onAttach and onDetach register the holder with its GridTabPresenter and
 * create or destroy the drag helper and its controller. Adapter events reach the callback through
 * GridAdapterListener and notifyCallback.
 */
package unnamed;

import android.view.View;

import com.opera.android.favorites.FavoriteGridView;

public final class GridViewHolder extends PagerViewHolderBase {
    private final GridAdapterListener adapterListener;
    private final HeaderModeListener modeListener;
    private final ModeObservable modeObservable;
    TabGridAdapter adapter;
    private final ViewHolderDetachListener detachListener;
    public final FavoriteGridView gridView;
    DragHandle dragHelper;
    private FilteredDragListener<GridDragListener> dragSource;
    final GridViewHolderCallback callback;

    GridViewHolder(View view, DragDropLayout dragdroplayout, ListenerRegistry listenerregistry, ModeObservable modeObservable, ViewHolderDetachListener viewholderdetachlistener, GridViewHolderCallback gridviewholdercallback) {
        super(view, dragdroplayout, listenerregistry);
        adapterListener = new GridAdapterListener(this);
        modeListener = new HeaderModeListener(this);
        this.modeObservable = modeObservable;
        callback = gridviewholdercallback;
        detachListener = viewholderdetachlistener;
        gridView = (FavoriteGridView) view.findViewById(R.id.favorite_grid_view);
        // Long presses do nothing while dragHelper is null, that is, before onAttach or after
        // onDetach.
        gridView.dropListener = new GridItemListener(this);
    }

    static void notifyCallback(GridViewHolder holder) {
        if (holder.callback != null) {
            holder.callback.onBind(holder);
        }
    }

    @Override
    protected final void bind(Object obj) {
        FavoriteGridView favoritegridview = gridView;
        FavoriteNode FavoriteNode = (FavoriteNode) obj;
        FavoriteNode.setPosition(FavoriteItemState.REMOVED);
        // Computed before closeTab, so it reflects the node's parent before closing. A null parent
        // also counts as a different group and triggers a relayout.
        boolean flag = !favoritegridview.adapter.isSameGroup(FavoriteNode.parent);
        TabModel.getInstance().closeTab(FavoriteNode);
        if (flag) {
            favoritegridview.requestLayout();
        }
    }

    @Override
    final protected void bind(AdapterItem adapteritem)
    {
        super.bind(adapteritem);
        adapter = new TabGridAdapter(TabModel.getInstance().getRootGroup());
        modeObservable.addCallback(modeListener);
        // The header flag is switched on only while the mode is active, and the header row is
        // added only for a signed-in user. HeaderModeListener adds or removes it on later mode
        // changes.
        if(modeObservable.isActive())
        {
            TabGridAdapter tabgridadapter2 = adapter;
            boolean flag = TabGridAdapter.canShowHeader();
            if(!tabgridadapter2.showHeader)
            {
                tabgridadapter2.showHeader = true;
                if(flag)
                {
                    tabgridadapter2.addHeader();
                }
            }
        }
        TabGridAdapter tabgridadapter = adapter;
        if(!tabgridadapter.showFooter)
        {
            tabgridadapter.showFooter = true;
            tabgridadapter.addFooter();
        }
        // Registering the first listener also subscribes the adapter to its group, which onUnbind
        // reverses by removing this listener.
        adapter.addListener(adapterListener);
        gridView.setDataAdapter(adapter);
        gridView.layoutDoneListener = detachListener;
    }

    public final void onAttach()
    {
        super.onAttach();
        GridTabPresenter tabItemModel = (GridTabPresenter)super.getItem();
        if(tabItemModel != null)
        {
            tabItemModel.onViewHolderBound(this, gridView);
        }
        gridView.useParentScroller = false;
        // Only FavoriteNode payloads reach GridDragListener. The controller it creates is
        // destroyed in onDetach through dragSource.delegate.
        dragSource = FilteredDragListener.of(new GridDragListener(gridView, tracker), obj -> obj instanceof FavoriteNode);
        dragHelper = DragHandle.create(gridView, presenter);
        dragHelper.listener = dragSource;
    }

    /**
     * Mirrors bind: it detaches the adapter and listeners before the base unbind.
     */
    final protected void onUnbind()
    {
        gridView.setDataAdapter((TabGridAdapter)null);
        gridView.layoutDoneListener = null;
        modeObservable.removeCallback(modeListener);
        if(adapter != null)
        {
            adapter.removeListener(adapterListener);
            adapter = null;
        }
        super.onUnbind();
    }

    public final void onDetach()
    {
        super.onDetach();
        GridTabPresenter tabItemModel = (GridTabPresenter)super.getItem();
        if(tabItemModel != null)
        {
            tabItemModel.onViewHolderRemoved(this);
        }
        // dragHelper is detached before the controller is destroyed. Both fields are nulled, so a
        // repeated onDetach skips these steps.
        if(dragHelper != null)
        {
            dragHelper.onDetach();
            dragHelper = null;
        }
        if(dragSource != null)
        {
            dragSource.delegate.controller.destroy();
            dragSource = null;
        }
    }

    @Override
    final public void layoutItem(int left, int top, int right, int bottom) {
        // Ignores the given bounds and passes zero for all four edges to the base layout.
        super.layoutItem(0, 0, 0, 0);
    }
}
