/*
 * Handles dragging a favorite in the pager. Drag start decides whether feedback is shown and posts
 * DragFeedback.started. A move past the threshold turns the node into a tab in the current group,
 * at most once per drag. Cancel posts finished and resets the node to NORMAL.
 */
package unnamed;

import android.view.View;

final class SwipeActionHandler implements DragListener {

    private final FavoritePagerHolder owner;
    private final DragDropLayout listener;
    private boolean showHint;
    private boolean actionTriggered;

    SwipeActionHandler(FavoritePagerHolder owner, DragDropLayout listener) {
        super();
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onEnter(DragHandle handle, Object item, View view) { }

    @Override
    public final void onDragStart(DragHandle handle, Object item, View view, float x, float y) {
        actionTriggered = false;
        FavoriteNode node = (FavoriteNode) item;
        boolean deletable = !(node.isRemovable() && node.getUrl().startsWith("opera://hub")) && !node.isPinned();
        showHint = node.isVisible() || deletable;
        if (showHint)
            EventBus.post(DragFeedback.started(deletable));
    }

    @Override
    public final void onDragMove(DragHandle handle, Object item, View view, float x, float y) {
        if (!actionTriggered) {
            // Acts once the item is dragged past half of the threshold dimension
            if (view.getBottom() - y > (float) (view.getResources().getDimensionPixelSize(R.dimen.favorite_cell_width) / 2)) {
                actionTriggered = true;
                FavoriteNode node = (FavoriteNode) item;
                FavoriteFolder parent = node.parent;
                // Removing one child of a two-child folder leaves a single child, so the folder
                // goes back to NORMAL and owner.updateFolder receives the sibling that stays.
                if (parent != null && parent.getChildCount() == 2) {
                    parent.setState(FavoriteItemState.NORMAL);
                    TabModel.getInstance();
                    // The other child remains in the folder
                    FavoriteNode remaining = parent.getChild(parent.indexOf(node) == 1 ? 0 : 1);
                    owner.updateFolder(parent, remaining);
                }
                owner.removeFavorite(node.getId());
                node.setState(FavoriteItemState.DETACHED);
                // A negative index means there is no insert slot, so the node is moved into the
                // current group instead.
                int insertIndex = owner.getInsertIndex();
                if (insertIndex >= 0)
                    TabModel.getInstance().insertTab(insertIndex, node, TabModel.getInstance().getCurrentGroup());
                else
                    TabModel.getInstance().moveTabTo(node, TabModel.getInstance().getCurrentGroup());
            }
        }
    }

    @Override
    public final void onCancel(DragHandle handle, Object item, View view) {
        if (showHint)
            EventBus.post(DragFeedback.finished());
        ((FavoriteNode) item).setState(FavoriteItemState.NORMAL);
    }

    @Override
    public final void onDrop(DragHandle handle, Object item, View view, float x, float y) { }

    @Override
    public final void onExit(DragHandle dragHandle, Object item, View view) {
    }
}
