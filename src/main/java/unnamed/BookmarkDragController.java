/*
 * Handles drag-and-drop of bookmark rows. Dropping onto a highlighted folder row moves the item
 * into that folder, and hovering near a gap between rows reorders it. The drag callbacks hide the
 * dragged row and highlight the editable row under the pointer. They feed pointer positions to an
 * edge detector, which drives auto-scrolling, and to a delay timer, which reports positions to a
 * DragHoverTracker. Model changes go through selectionState. suppressObserver is raised around the
 * controller's own insert so the registered DataChangeObserver does not treat it as an outside
 * change that ends the drag.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.opera.android.bookmarks.BookmarksListView;
import com.opera.android.custom_views.StylingTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class BookmarkDragController
        implements DragListener
{
    final BookmarksFragment host;
    final BookmarkListAdapter adapter;
    final BookmarksListView listView;
    final DragDropLayout scrollContainer;
    BookmarkPickerItem draggedItem;
    boolean suppressObserver;
    final BookmarkStore selectionState = AppContext.getSharedState();
    /**
     * Set by DataChangeObserver on any unsuppressed change. slideRowsAndMove clears it before
     * animating and skips its insert if it was set in the meantime.
     */
    boolean dataChangedDuringDrag;
    /**
     * Scratch rectangle reused by isPointInside and DragHoverTracker, so each use fills it with
     * getHitRect first.
     */
    final Rect hitRect = new Rect();
    private final DragHoverTracker hoverTracker = new DragHoverTracker(this, (byte) 0);
    private final GridController<BookmarksListView> edgeDetector;
    private final TouchGestureTracker hoverDelayTimer;
    private FrameLayout highlightedLayout;
    /**
     * Set by onDrop when the item goes into a highlighted folder. Together with droppedOnFolder,
     * it keeps onCancel from making the row visible again.
     */
    private boolean folderDropPending;
    /**
     * Holds whether onDrop's fly-back animation started. That animation makes the row visible
     * itself, so onCancel skips the row.
     */
    private boolean droppedOnFolder;

    /**
     * The host's list and adapter must already exist. An AutoScroller is created only if the list
     * has none attached, so controllers on the same list share one. The edge detector is built
     * around that scroller, and the timer is created with hoverTracker as its listener and a 500
     * ms value.
     */
    public BookmarkDragController(BookmarksFragment bookmarksfragment, DragDropLayout dragdroplayout)
    {
        host = bookmarksfragment;
        scrollContainer = dragdroplayout;
        listView = host.getListView();
        adapter = host.getAdapter2();
        adapter.registerDataSetObserver(new DataChangeObserver(this, (byte) 0));
        Context context = listView.getContext();
        Resources resources = listView.getResources();
        BookmarksListView bookmarkslistview = listView;
        BookmarksListView bookmarkslistview1 = listView;
        if (bookmarkslistview1.listHelper == null)
        {
            bookmarkslistview1.listHelper = new AutoScroller(bookmarkslistview1, (byte) 0);
        }
        edgeDetector = GridController.create(context, resources, bookmarkslistview, bookmarkslistview1.listHelper);
        edgeDetector.enabled = true;
        hoverDelayTimer = TouchGestureTracker.create(hoverTracker, listView, 500L);
    }

    /**
     * Tolerates null, which DragHoverTracker passes for the missing row above the first child or
     * below the last.
     */
    static BookmarkPickerItem bookmarkAt(View view)
    {
        return view != null ? BookmarkViewBinder.getItemFromView(view) : null;
    }

    /**
     * Scales the row's text view between 1.0 and 1.1 over 50 ms and toggles its selected state. It
     * first snaps to the opposite scale, so the animation starts from the other state. The pivot
     * is vertically centred, at the inner edge of the start drawable. In RTL the pivot x is the
     * width minus the drawable width. Child 0 must be a StylingTextView with a start drawable.
     */
    private static void setHighlighted(FrameLayout framelayout, boolean flag)
    {
        StylingTextView stylingtextview = (StylingTextView) framelayout.getChildAt(0);
        stylingtextview.setSelected(flag);
        float f;
        if (flag)
        {
            f = 1.0F;
        }
        else
        {
            f = 1.1F;
        }
        float f1;
        if (flag)
        {
            f1 = 1.1F;
        }
        else
        {
            f1 = 1.0F;
        }
        Drawable drawable = stylingtextview.startDrawable;
        stylingtextview.setPivotX(ViewDirectionUtils.isRtlView(stylingtextview) ? (float) (stylingtextview.getWidth() - drawable.getIntrinsicWidth()) : drawable.getIntrinsicWidth());
        stylingtextview.setPivotY(stylingtextview.getHeight() / 2);
        stylingtextview.setScaleX(f);
        stylingtextview.setScaleY(f);
        stylingtextview.animate().setInterpolator(Interpolators2.accelerateDecelerate).scaleX(f1).scaleY(f1).setDuration(50L);
        stylingtextview.invalidate();
    }

    // Slides the rows between the two positions by one row and then moves the dragged entry.
    static void slideRowsAndMove(final BookmarkDragController controller, int from, int to, final int targetIndex, final BookmarkPickerItem item)
    {
        // Nothing happens while the adapter has a sorter, so rows are only reordered in the
        // unsorted list.
        if (controller.adapter.sorter == null)
        {
            // One row step is the first child's height plus the divider height, and it is used for
            // every shifted row.
            int height = controller.listView.getChildAt(0).getHeight();
            int offset = controller.listView.getDividerHeight() + height;
            int last;
            // Example from 2 to 5: last is 4 and to becomes 3, so rows 3..4 shift up by one step
            // (negative offset). Example from 5 to 2: last is 4, so rows 2..4 shift down.
            if (from < to)
            {
                last = to - 1;
                to = from + 1;
                offset = -offset;
            } else
            {
                last = from - 1;
            }
            controller.clearHighlight();
            controller.host.setMode(BookmarkMode.BROWSE);
            List<BookmarkPickerItem> list = new ArrayList<>(last - to);
            for (; to <= last; to++)
            {
                list.add(controller.adapter.getItemAt(to));
            }
            // Cleared just before the animation, so the completion check sees only changes made
            // while the rows slide.
            controller.dataChangedDuringDrag = false;
            BookmarksListView bookmarkslistview = controller.listView;
            new TranslateBackAnimator(list, bookmarkslistview, offset, (byte) 0).animateWithCallback(new BatchCompletionCallback() {

                @Override
                public final void onComplete(List<BookmarkPickerItem> items)
                {
                    // If the data changed during the slide, targetIndex may no longer match the
                    // model, so the insert is dropped.
                    if (!controller.dataChangedDuringDrag)
                    {
                        controller.suppressObserver = true;
                        controller.selectionState.insertAt(item.entry, targetIndex);
                        controller.suppressObserver = false;
                    }
                }

            });
        }
    }

    final void clearHighlight()
    {
        if (highlightedLayout != null)
        {
            setHighlighted(highlightedLayout, false);
            highlightedLayout = null;
        }
    }

    @Override
    public final void onEnter(DragHandle draghandle, Object obj, View view)
    {
    }

    @Override
    public final void onDragStart(DragHandle draghandle, Object obj, View view, float f, float f1)
    {
        BookmarkPickerItem bookmarkpickeritem = (BookmarkPickerItem) obj;
        // The dragged row must be on screen when the drag starts, since findItemView's result is
        // used without a null check.
        listView.findItemView(bookmarkpickeritem).setVisibility(View.INVISIBLE);
        folderDropPending = false;
        droppedOnFolder = false;
        draggedItem = bookmarkpickeritem;
        hoverTracker.reset();
        hoverDelayTimer.addPoint(f, f1);
    }

    /**
     * getHitRect gives the view's bounds in its parent's coordinates, so the point is tested in
     * that space after truncating to int. A view that is not shown never contains a point.
     */
    final boolean isPointInside(View view, float f, float f1)
    {
        boolean flag;
        if (!view.isShown())
        {
            flag = false;
        } else
        {
            view.getHitRect(hitRect);
            flag = hitRect.contains((int) f, (int) f1);
        }
        return flag;
    }

    @Override
    public final void onExit(DragHandle draghandle, Object obj, View view)
    {
        hoverDelayTimer.reset();
    }

    @Override
    public final void onDragMove(DragHandle draghandle, Object obj, View view, float f, float f1)
    {
        FrameLayout framelayout = null;
        BookmarkPickerItem dragged = (BookmarkPickerItem) obj;
        ViewGroup viewgroup = listView;
        if (isPointInside(viewgroup, f, f1))
        {
            // Picks the first shown, editable row under the point other than the dragged one. If
            // the point is outside the list, no row is picked.
            int k = viewgroup.getChildCount();
            int i = 0;
            do
            {
                if (i >= k)
                {
                    framelayout = null;
                    break;
                }
                View child = viewgroup.getChildAt(i);
                BookmarkPickerItem bookmarkpickeritem = BookmarkViewBinder.getItemFromView(child);
                if (bookmarkpickeritem != null && bookmarkpickeritem.isEditable() && !bookmarkpickeritem.equals(dragged) && isPointInside(child, f, f1))
                {
                    framelayout = (FrameLayout) child;
                    break;
                }
                i++;
            } while (true);
        }
        // The highlight is touched only when the target row changes, so the scale animation does
        // not restart on every move.
        if (framelayout != highlightedLayout)
        {
            clearHighlight();
            highlightedLayout = framelayout;
            if (highlightedLayout != null)
            {
                setHighlighted(highlightedLayout, true);
            }
        }
        // When edgeDetector.onDrag returns true, the hover timer is reset instead of fed, so no
        // hover position builds up for that move.
        if (edgeDetector.onDrag(f, f1))
        {
            hoverDelayTimer.reset();
        } else
        {
            hoverDelayTimer.addPoint(f, f1);
        }
    }

    @Override
    public final void onCancel(DragHandle draghandle, Object obj, View view)
    {
        BookmarkPickerItem bookmarkpickeritem = (BookmarkPickerItem) obj;
        clearHighlight();
        hoverDelayTimer.reset();
        draggedItem = null;
        // The row is restored only when no drop animation owns it: a folder drop collapses the
        // row, and a started fly-back has already made it visible.
        if (!droppedOnFolder && !folderDropPending)
        {
            FrameLayout framelayout = listView.findItemView(bookmarkpickeritem);
            if (framelayout != null)
            {
                framelayout.setVisibility(View.VISIBLE);
            }
        }
        host.popFolder();
        edgeDetector.onCancelTouch();
    }

    @Override
    public final void onDrop(DragHandle draghandle, Object obj, View view, float f, float f1)
    {
        final BookmarkPickerItem dragged = (BookmarkPickerItem) obj;
        // A highlighted row is the folder target, and its entry is cast to BookmarkFolder. The
        // dragged row collapses, and when that finishes the entry is added to the folder with
        // selected set true just for that call.
        if (highlightedLayout != null)
        {
            final BookmarkFolder folder = (BookmarkFolder) BookmarkViewBinder.getItemFromView(highlightedLayout).entry;
            clearHighlight();
            BookmarkItemAnimator.create(dragged, listView).animateWithCallback(new BatchCompletionCallback() {

                @Override
                public final void onComplete(List<BookmarkPickerItem> list)
                {
                    dragged.selected = true;
                    selectionState.addChild(dragged.entry, folder);
                    dragged.selected = false;
                }

            });
            host.setMode(BookmarkMode.BROWSE);
            folderDropPending = true;
        } else
        {
            BookmarksListView bookmarkslistview = listView;
            boolean flag = new TranslateFromPointAnimator(Arrays.asList(new BookmarkPickerItem[]{
                dragged
            }), bookmarkslistview, (int) f, (int) f1, (byte) 0).animate();
            // The fly-back returns false when the row is off screen. In that case the container
            // animates the shadow to the top or bottom edge, horizontally centred. For example, a
            // container 1080 wide and a shadow 600 wide give x = 240. An index of -1 does nothing.
            if (!flag)
            {
                int i = adapter.indexOfItem(dragged);
                if (i >= 0)
                {
                    if (i < listView.getFirstVisiblePosition())
                    {
                        DragDropLayout container = scrollContainer;
                        container.animateBackTo(Math.max(0, container.getWidth() - container.shadowBuilder.getWidth()) / 2, 0);
                    } else
                    if (i > listView.getLastVisiblePosition())
                    {
                        DragDropLayout container = scrollContainer;
                        container.animateBackTo(Math.max(0, container.getWidth() - container.shadowBuilder.getWidth()) / 2, container.getHeight());
                    }
                }
            }
            droppedOnFolder = flag;
        }
    }
}
