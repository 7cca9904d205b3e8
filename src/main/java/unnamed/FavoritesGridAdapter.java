/*
 * Keeps a RecyclerView grid of favorite nodes in step with the tab model and drives drag and drop
 * over it. The items list is the one source for counts, view types and binding. Model callbacks
 * (onChildAdded, onChildRemoved, onFavoriteChanged) edit that list and notify the RecyclerView.
 * Drag callbacks (canMoveItem, notifyItemState, onDragReleased) turn gestures into model moves,
 * swaps and folder moves. Each node's visual state is a FavoriteItemState value that reaches its
 * view through onPositionChanged and applyViewStateType, using a ViewStateUpdater kept in the
 * view's tag. Most paths need recyclerView to be set first; without it, additions and removals
 * leave the list unchanged and a drop only finishes the drag.
 */
package unnamed;

import com.opera.android.dragndrop.DropButtonType;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.favorites.gridpager.GridPagerLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs a Favorite Grid View
 */
public final class FavoritesGridAdapter extends RecyclerView.Adapter
        implements FavoriteChangeListener, FavoritePositionListener, FolderListener, DragDataSource {

    /**
     * Nodes in display order; indices here are adapter positions, not the nodes' indexInParent
     * within the folder.
     */
    public final List<FavoriteNode> items = new ArrayList<>();

    /**
     * Optional; every call site checks it for null first.
     */
    public FavoritesDragListener listener;
    /**
     * Must be assigned by the owner; it is read for view lookups, layout and scroll state, and the
     * layout manager's selected position.
     */
    public RecyclerView recyclerView;

    public final FavoriteAdapter clickHandler;
    public final FavoriteFolder folder;
    /**
     * Its FavoriteItemState, NORMAL or DRAGGING, decides in onBindViewHolder whether its cell is
     * shown; resetPlaceholder puts it back to NORMAL.
     */
    public final PlusButtonItem placeholderItem;

    /**
     * Id of a node expected to be added next; when it arrives, onChildAdded inserts it at the
     * layout manager's selected position. -1 means none.
     */
    public long pendingItemId = -1L;
    /**
     * Adapter position and indexInParent of the last drop target, kept so that a later added node
     * with that indexInParent lands at that position; both go back to -1 once used.
     */
    private int pendingPosition = UNKNOWN_POSITION;
    private int pendingId = -1;

    private static final int UNKNOWN_POSITION = -1;

    /**
     * Creates the click and view helper with the given padding and registers on the root group of
     * the TabModel singleton, so changes anywhere in that group reach this adapter.
     */
    public FavoritesGridAdapter(FavoriteFolder currentFolder, int padding) {
        folder = currentFolder;
        clickHandler = new FavoriteAdapter(padding);
        placeholderItem = new PlusButtonItem();

        // Subscribe to changes.
        TabModel.getInstance().getRootGroup().addFolderListener(this);
        TabModel.getInstance().getRootGroup().addListener(this);
    }

    /**
     * Returns the laid-out view for a position, or null when the position is negative (as after an
     * indexOf miss), when the RecyclerView or its layout manager is absent, or when the position
     * has no view at the moment.
     */
    public static View findViewAtPosition(int position, RecyclerView recyclerView) {
        if (position >= 0 && recyclerView != null && recyclerView.getLayoutManager() != null) {
            return recyclerView.getLayoutManager().findViewByPosition(position);
        }

        return null;
    }

    private View findViewFor(FavoriteNode node, RecyclerView recyclerView) {
        int position = this.items.indexOf(node);
        return findViewAtPosition(position, recyclerView);
    }

    /**
     * The updater is put in the tag by onBindViewHolder; a view not yet bound gives null.
     */
    private static ViewStateUpdater getStateUpdater(View view) {
        return (ViewStateUpdater) view.getTag(R.id.favorite_adapter_state_tag_id);
    }

    /**
     * Maps a FavoriteItemState value, despite the parameter name, onto the view. NORMAL shows it
     * and clears the active look without animation. HIDDEN and DRAGGING stop any animation and
     * make it INVISIBLE, so it keeps its grid slot. HIGHLIGHTED sets the active look, animated if
     * asked. Other values and a null view do nothing.
     */
    private static void applyViewStateType(int position, View view, boolean animate) {
        if (view != null) {
            if (position == FavoriteItemState.NORMAL) {
                view.setVisibility(View.VISIBLE);
                updateViewState(view, false, false);
            } else if (position == FavoriteItemState.HIDDEN
                    || position == FavoriteItemState.DRAGGING) {
                view.clearAnimation();
                view.setVisibility(View.INVISIBLE);
            } else if (position == FavoriteItemState.HIGHLIGHTED) {
                updateViewState(view, true, animate);
            }
        }
    }

    private static void updateViewState(View view, boolean state, boolean animate) {
        // A view with no updater in its tag is left unchanged.
        ViewStateUpdater updater = getStateUpdater(view);
        if (updater != null) {
            updater.setViewState(view, animate, state);
        }
    }

    /**
     * Turns a view type id back into one of the five FavoriteViewType constants; unknown ids give
     * null, which onCreateViewHolder treats as no view.
     */
    private static FavoriteViewType viewTypeFromInt(int i) {
        if (i == FavoriteViewType.SINGLE_FAVORITE_VIEW_TYPE.viewTypeId) {
            return FavoriteViewType.SINGLE_FAVORITE_VIEW_TYPE;
        } else if (i == FavoriteViewType.SYNCED_FAVORITE_VIEW_TYPE.viewTypeId) {
            return FavoriteViewType.SYNCED_FAVORITE_VIEW_TYPE;
        } else if (i == FavoriteViewType.FOLDER_VIEW_TYPE.viewTypeId) {
            return FavoriteViewType.FOLDER_VIEW_TYPE;
        } else if (i == FavoriteViewType.PLUS_BUTTON_VIEW_TYPE.viewTypeId) {
            return FavoriteViewType.PLUS_BUTTON_VIEW_TYPE;
        } else if (i == FavoriteViewType.RSS_BUTTON_VIEW_TYPE.viewTypeId) {
            return FavoriteViewType.RSS_BUTTON_VIEW_TYPE;
        }
        return null;
    }

    private void resetPlaceholder() {
        placeholderItem.setPosition(FavoriteItemState.NORMAL);
    }

    @Override
    public void onChildrenMoved() {

    }

    @Override
    public void moveItem(int i, int i2) {
        // Moves an item in both the model and this list, but only when both positions are in
        // range. For moveItem(4, 1): the node at 1 gives the target indexInParent. The node at 4
        // is removed, inserted into the folder at that index, then put back into the list at 1,
        // which shifts the old 1..3 down by one. A single move is notified.
        if (i2 < getItemCount() && i < getItemCount() && i2 >= 0
                && i >= 0) {
            FavoriteNode targetNode = this.items.get(i2);
            FavoriteNode source = this.items.remove(i);
            TabModel.getInstance().insertTabAt(source, this.folder, targetNode.indexInParent);
            this.items.add(i2, source);
            notifyItemMoved(i, i2);
        }
    }

    @Override
    public void notifyItemState(RecyclerView.ViewHolder viewHolder, int dragPhase) {
        // Phase 0 resets the placeholder. Any other phase looks up the node under the holder. The
        // plus button is hidden; for any other node the placeholder goes to DRAGGING and the
        // listener is told about the node.
        if (dragPhase == 0) {
            resetPlaceholder();
        } else {
            FavoriteNode item = this.items.get(viewHolder.getLayoutPosition());
            if (item instanceof PlusButtonItem) {
                item.postVisibility(false);
            } else {
                this.placeholderItem.setPosition(FavoriteItemState.DRAGGING);
                if (this.listener != null) {
                    this.listener.onItemDropped(item);
                }
            }
        }
    }

    @Override
    public void onDragReleased(DropButtonType dragEvent, int fromPos, int toPos) {
        // Finishes a drag that started at fromPos. A non-null drop button posts a
        // DropOnTargetEvent for the dragged node. A toPos of -1 means there is no grid target.
        // With a distinct target, two folders swap. A folder on screen takes a non-folder node
        // that is not already inside it and is shown highlighted. Any other on-screen target is
        // reset to NORMAL and swapped with the source; a dragged folder is first made visible and
        // moved in the list. The listener always gets onDragFinished last.
        resetPlaceholder();
        if (dragEvent != null) {
            EventBus.post(new DropOnTargetEvent(this.items.get(fromPos), dragEvent));
        }
        if (toPos != -1) {
            if (this.recyclerView != null) {
                RecyclerView recyclerView = this.recyclerView;
                FavoriteNode sourceNode = this.items.get(fromPos);
                FavoriteNode targetNode = this.items.get(toPos);
                if (sourceNode != targetNode) {
                    // Remembered so that, if the model then adds a node at the target's
                    // indexInParent, onChildAdded puts it back at this adapter position.
                    this.pendingPosition = toPos;
                    this.pendingId = targetNode.indexInParent;
                    // Looked up before any model change, while the target still sits at toPos;
                    // null when off screen, and then only the folder-on-folder swap can still
                    // happen.
                    View view = findViewFor(targetNode, recyclerView);
                    if (sourceNode.isFolder() && targetNode.isFolder()) {
                        TabModel.getInstance().swapTabs(targetNode, sourceNode);
                    } else if (targetNode.isFolder() && view != null) {
                        if (sourceNode.parent != targetNode) {
                            FavoriteFolder folder = (FavoriteFolder) targetNode;
                            applyViewStateType(FavoriteItemState.HIGHLIGHTED, view, false);
                            TabModel.getInstance()
                                    .moveTabTo(sourceNode, folder);
                        }
                    } else if (view != null) {
                        targetNode.setPosition(FavoriteItemState.NORMAL);
                        if (sourceNode.isFolder()) {
                            view = findViewFor(sourceNode, recyclerView);
                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                            }
                            moveItem(fromPos, toPos);
                        }
                        TabModel.getInstance().swapTabs(targetNode, sourceNode);
                    }
                }
            }
        }
        if (this.listener != null) {
            this.listener.onDragFinished();
        }
    }

    @Override
    public void onChildAdded(FavoriteNode addedNode) {
        // INTERNAL nodes are ignored, and nothing is added while the RecyclerView is missing or
        // computing a layout, since RecyclerView rejects adapter notifications during layout.
        if (addedNode.viewType != FavoriteItemType.INTERNAL) {
            resetPlaceholder();
            if (this.recyclerView != null && !this.recyclerView.isComputingLayout()) {
                addedNode.positionListener = this;
                if (addedNode.getId() == this.pendingItemId) {
                    if (this.recyclerView != null) {
                        GridPagerLayoutManager manager = (GridPagerLayoutManager) this.recyclerView.getLayoutManager();
                        int selectedPos = manager.selectedPosition;
                        // Inserts at the grid's selected position instead of by indexInParent,
                        // then clears pendingItemId so only one node is placed this way.
                        this.items.add(selectedPos, addedNode);
                        notifyItemInserted(selectedPos);
                    }
                    this.pendingItemId = -1L;
                } else {
                    // Placement order: a node already listed is replaced in place; a node matching
                    // the remembered drop gets that position; a node whose indexInParent is below
                    // the last index goes there; otherwise it goes before a trailing plus button
                    // if there is one, or at the end. With 6 items and a PlusButtonItem last,
                    // indexInParent 3 goes to index 3 and indexInParent 9 goes to index 5, ahead
                    // of the button.
                    int itemIndex = this.items.indexOf(addedNode);

                    if (addedNode instanceof PlusButtonItem) {
                        this.items.add(addedNode);
                    } else {
                        if (itemIndex >= 0) {
                            // Already in the list: replace it at the same index.
                            this.items.remove(itemIndex);
                            this.items.add(itemIndex, addedNode);
                        } else if (pendingId >= 0 && addedNode.indexInParent == pendingId) {
                            // Put the node at the position remembered from the last drop.
                            this.items.add(pendingPosition, addedNode);
                            pendingId = -1;
                            pendingPosition = UNKNOWN_POSITION;
                        } else if (addedNode.indexInParent < getItemCount() - 1) {
                            this.items.add(addedNode.indexInParent, addedNode);
                        } else if (isDraggable(getItemCount() - 1)) {
                            this.items.add(getItemCount() - 1, addedNode);
                        } else {
                            addItem(addedNode);
                        }
                    }

                    // A full refresh, because the branches above may insert or replace at any
                    // index.
                    notifyDataSetChanged();
                }

                // Posted for every node handled in this block, the pending one included.
                EventBus.post(new DefaultFavoriteItem(addedNode));
            }
        }
    }

    @Override
    public void onFavoriteChanged(FavoriteNode node,
                                  int eventType) {
        // When a folder gains or loses a child, its on-screen view reloads its content and both
        // the node and the view return to NORMAL; folders with no view on screen are left for
        // their next bind.
        if (node.isFolder() && (eventType == FavoriteEvents.CHILD_ADDED || eventType == FavoriteEvents.CHILD_REMOVED)) {
            View v = findViewAtPosition(items.indexOf(node), this.recyclerView);
            if (v != null && v instanceof FavoriteFolderView) {
                FavoriteFolderView fw = (FavoriteFolderView) v;
                fw.loadContent(true);
                node.setPosition(FavoriteItemState.NORMAL);
                applyViewStateType(FavoriteItemState.NORMAL, v, false);
            }
        }
    }

    @Override
    public boolean isDraggable(int position) {
        // True only for a PlusButtonItem; onChildAdded uses it to keep new nodes ahead of a
        // trailing plus button. The position must be in range.
        return this.items.get(position) instanceof PlusButtonItem;
    }

    /**
     * The number of items that can take part in a drag: all but the trailing plus button.
     */
    @Override
    public int getItemCount2() {
        return getItemCount() - 1;
    }

    /** Whether the item at the position is the plus button at the end of the grid. */
    public boolean isPlaceholderAt(int position) {
        // An out-of-range position gives null from getItemAt and so returns false.
        return getItemAt(position) == this.placeholderItem;
    }

    public FavoriteNode getItemAt(int position) {
        // Range-checked access that returns null instead of throwing for positions outside the
        // list.
        return (position >= this.items.size() || position < 0) ? null : this.items.get(position);
    }

    @Override
    public void onChildRemoved(FavoriteNode removedNode) {
        // The listener link is cut and the placeholder reset every time. The node leaves the list
        // only while the RecyclerView is idle (scroll state 0) and not laying out; otherwise it
        // stays listed.
        removedNode.positionListener = null;
        if (this.recyclerView != null
                && !this.recyclerView.isComputingLayout() && this.recyclerView.getScrollState() == 0) {
            int index = this.items.indexOf(removedNode);
            if (index >= 0) {
                this.items.remove(removedNode);
                notifyItemRemoved(index);
            }
        }
        resetPlaceholder();
    }

    @Override
    public void onPositionChanged(FavoriteNode node, int position) {
        // Here position carries a FavoriteItemState value; the change is animated, and it is
        // ignored when the node has no view on screen.
        View viewToReceive = findViewFor(node, recyclerView);
        if (viewToReceive != null) {
            applyViewStateType(position, viewToReceive, true);
        }
    }

    @Override
    public boolean canMoveItem(int fromPosition, int toPosition) {
        // Allows a move only onto a deletable node or a synced folder, and only from an editable
        // node. On success the target gets this adapter as its position listener and is set
        // HIGHLIGHTED. A target that is already HIGHLIGHTED passes through NORMAL first.
        FavoriteNode toNode = this.items.get(toPosition);
        FavoriteNode fromNode = this.items.get(fromPosition);
        if ((toNode.isDeletable() || (toNode.isFolder() && toNode.isSynced()))
                && fromNode.isEditable()) {
            if (toNode.position == FavoriteItemState.HIGHLIGHTED) {
                toNode.setPosition(FavoriteItemState.NORMAL);
            }
            toNode.positionListener = this;
            toNode.setPosition(FavoriteItemState.HIGHLIGHTED);
            return true;
        }
        return false;
    }

    public void addItem(FavoriteNode node) {
        this.items.add(node);
        // Registers this adapter as the node's position listener, as onBindViewHolder also does on
        // each bind.
        node.positionListener = this;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so a node's id changes when it moves.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Nodes without a view type report -1, and onCreateViewHolder returns no holder for that
        // id.
        FavoriteViewType type = this.items.get(position).getViewType();
        if (type != null) {
            return type.viewTypeId;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        // Binding runs in four steps: a recycled folder view is detached from its old folder, the
        // placeholder's view is synced to its state, the view gets a state updater if it has none,
        // and the node is attached with click handling and its display state.
        DragViewHolder holder = (DragViewHolder) viewHolder;

        if (getItemViewType(pos) == FavoriteViewType.FOLDER_VIEW_TYPE.viewTypeId) {
            FavoriteFolderView item = (FavoriteFolderView) holder.itemView;
            // Detach the recycled folder view from the folder it showed before.
            item.childViews.clear();
            if (item.folder != null) {
                item.folder.removeListener(item);
                item.folder = null;
            }
        }

        // Keep the placeholder's visibility in line with its state.
        int placeholderPosition = this.placeholderItem.position;
        // Looks up the placeholder's own view, which may not be the view being bound; nothing
        // changes if the placeholder is not listed or has no view on screen.
        View placeholderView = findViewAtPosition(this.items.indexOf(this.placeholderItem), this.recyclerView);
        if (placeholderView != null) {
            if (placeholderPosition == FavoriteItemState.NORMAL && placeholderView.getVisibility() != View.VISIBLE) {
                placeholderView.setVisibility(View.VISIBLE);
            } else if (placeholderPosition == FavoriteItemState.DRAGGING && placeholderView.getVisibility() != View.INVISIBLE) {
                placeholderView.setVisibility(View.INVISIBLE);
            }
        }
        FavoriteNode node = this.items.get(pos);

        int viewVisibility = (pos < getItemCount()) ? View.VISIBLE : View.GONE;
        holder.itemView.setVisibility(viewVisibility);

        View v = holder.itemView;
        ViewStateUpdater stateUpdater = getStateUpdater(v);
        FavoriteViewType type = node.getViewType();

        // The updater stays in the view's tag across recycling, so the first node bound to a view
        // decides it: non-sortable folders get the folder updater, single favorites the thumbnail
        // one, and everything else a no-op.
        if (stateUpdater == null) {
            if (node.isFolder() && !((FavoriteFolder) node).isSortable()) {
                v.setTag(R.id.favorite_adapter_state_tag_id, new FolderViewStateUpdater());
            } else if (type == FavoriteViewType.SINGLE_FAVORITE_VIEW_TYPE) {
                v.setTag(R.id.favorite_adapter_state_tag_id, new FavoriteViewStateUpdater());
            } else {
                v.setTag(R.id.favorite_adapter_state_tag_id, new NoOpViewStateUpdater());
            }
        }

        // Each bind makes this adapter the node's position listener again.
        node.positionListener = this;
        FavoriteAdapter adapter = this.clickHandler;
        View itemView = holder.itemView;
        FavoriteViewType dragThis = node.getViewType();
        adapter.attachFavorite(itemView, node);
        itemView.getContext();
        FavoriteAdapter.bindView(itemView, node);
        itemView.setOnClickListener(adapter);
        itemView.setOnLongClickListener(adapter);
        itemView.setHapticFeedbackEnabled(dragThis.hapticFeedback);
        // Final display state: the plus cell hides while the placeholder is DRAGGING, a non-folder
        // that is not NORMAL is reset to NORMAL, and a folder is shown with the active look; a
        // NORMAL non-folder keeps its view as bound.
        if (isDraggable(pos)
                && this.placeholderItem.position == FavoriteItemState.DRAGGING) {
            clickHandler.setViewPosition(holder.itemView, FavoriteItemState.DRAGGING);
            applyViewStateType(FavoriteItemState.DRAGGING, holder.itemView, false);
        } else if (!node.isFolder() && node.position != FavoriteItemState.NORMAL) {
            clickHandler.setViewPosition(holder.itemView, FavoriteItemState.NORMAL);
            applyViewStateType(FavoriteItemState.NORMAL, holder.itemView, false);
        } else if (node.isFolder()) {
            clickHandler.setViewPosition(holder.itemView, FavoriteItemState.NORMAL);
            applyViewStateType(FavoriteItemState.HIGHLIGHTED, holder.itemView, false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null for ids with no matching FavoriteViewType; otherwise the helper builds the
        // view for that type and wraps it in a DragViewHolder.
        if (viewTypeFromInt(viewType) == null) {
            return null;
        }
        View v = clickHandler.createView(parent.getContext(), viewTypeFromInt(viewType));
        return new DragViewHolder(v);
    }
}
