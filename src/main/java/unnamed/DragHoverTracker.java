/*
 * Turns reported pointer positions during a drag into a drop gap and moves the dragged bookmark
 * there. onPosition scans the gaps between visible rows, including the gaps above the first row
 * and below the last. It takes the first gap the point lies near and checks whether the dragged
 * entry may go there. That gap becomes a list position: the row below it, or one past the row
 * above. When the position changes, updateHover computes the model index and calls
 * BookmarkDragController.slideRowsAndMove, then reset sets hoverIndex back to -1.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final class DragHoverTracker
        implements PointListener
{
    final BookmarkDragController owner;
    /**
     * List position of the hovered gap, which is the row that would follow the drop, or -1 when no
     * gap is hovered.
     */
    private int hoverIndex;

    private DragHoverTracker(BookmarkDragController bookmarkdragcontroller)
    {
        owner = bookmarkdragcontroller;
        hoverIndex = -1;
    }

    DragHoverTracker(BookmarkDragController bookmarkdragcontroller, byte byte0)
    {
        this(bookmarkdragcontroller);
    }

    // Shifts a list position back by the number of special entries that lie before it.
    private static int adjustIndex(int i, int j, List<Integer> list)
    {
        // Position 0 is returned as it is. When the dragged row j lies above i, one more is
        // subtracted, since removing that row shifts later entries up. Example: special entries at
        // 0 and 4, i = 6, j = 2 gives k = -2 and a result of 3. The loop stops at the first
        // special entry not before i, so the list must be ascending.
        if (i != 0)
        {
            Iterator<Integer> iterator = list.iterator();
            int k = 0;
            while (iterator.hasNext() && i > iterator.next().intValue())
            {
                k--;
            }
            if (j < i)
            {
                i = i + k - 1;
            } else
            {
                i += k;
            }
        }
        return i;
    }

    private void updateHover()
    {
        // Does nothing while hoverIndex is -1, so the call made from reset returns at once.
        if (hoverIndex >= 0)
        {
            BookmarksListAdapter adapter = owner.host.getAdapter2();
            // Positions of the special entries in the list.
            List<Integer> list;
            if (adapter.isEmpty())
            {
                list = Collections.emptyList();
            } else
            {
                list = new ArrayList<>(2);
                for (int i = 0; i < adapter.getCount(); i++)
                {
                    if (adapter.getItemAt(i).type.special)
                    {
                        list.add(Integer.valueOf(i));
                    }
                }
            }
            // Skips only the gap above a special entry at position 0.
            if (hoverIndex != 0 || !list.contains(hoverIndex))
            {
                int i = owner.adapter.indexOfItem(owner.draggedItem);
                // A gap directly above (i) or below (i + 1) the dragged row would leave it in
                // place, so no move is made.
                if (i + 1 != hoverIndex && i != hoverIndex)
                {
                    int j = adjustIndex(hoverIndex, i, list);
                    BookmarkDragController.slideRowsAndMove(owner, i, hoverIndex, j, owner.draggedItem);
                    // Clearing hoverIndex means the next report of any gap, this one included,
                    // triggers updateHover again.
                    reset();
                }
            }
        }
    }

    public final void reset()
    {
        hoverIndex = -1;
        updateHover();
    }

    @Override
    public final void onPosition(int i, int j)
    {
        BookmarkEntry nextEntry = null;
        boolean allowed = false;
        BookmarkDragController controller = owner;
        ListView listview = owner.listView;
        int positionForView;
        found: {
            if (controller.isPointInside(listview, i, j))
            {
                int childCount = listview.getChildCount();
                // The loop covers childCount + 1 gaps. Gap k lies between child k - 1 and child k,
                // and a missing neighbour is null.
                for (int k = 0; k < childCount + 1; k++)
                {
                    View above;
                    if (k > 0)
                    {
                        above = listview.getChildAt(k - 1);
                    } else
                    {
                        above = null;
                    }
                    View below;
                    if (k < childCount)
                    {
                        below = listview.getChildAt(k);
                    } else
                    {
                        below = null;
                    }
                    // The point must lie within a third of a row height of the gap between the two rows.
                    boolean nearGap;
                    // Example: a row below with top 300 and height 90 gives a tolerance of 30, so
                    // j from 271 to 329 counts as near. The row below is tried first. The bottom
                    // of the row above is used when the row below is missing, hidden or not near.
                    gapCheck: {
                        if (below != null && below.isShown())
                        {
                            below.getHitRect(controller.hitRect);
                            int tolerance = controller.hitRect.height() / 3;
                            if (!controller.hitRect.isEmpty() && controller.hitRect.top - tolerance < j && j < tolerance + controller.hitRect.top)
                            {
                                nearGap = true;
                                break gapCheck;
                            }
                        }
                        if (above != null && above.isShown())
                        {
                            above.getHitRect(controller.hitRect);
                            int tolerance = controller.hitRect.height() / 3;
                            nearGap = !controller.hitRect.isEmpty() && controller.hitRect.bottom - tolerance < j && j < tolerance + controller.hitRect.bottom;
                        } else
                        {
                            nearGap = false;
                        }
                    }
                    if (nearGap)
                    {
                        BookmarkPickerItem aboveItem = BookmarkDragController.bookmarkAt(above);
                        BookmarkPickerItem belowItem = BookmarkDragController.bookmarkAt(below);
                        BookmarkPickerItem dragged = controller.draggedItem;
                        // The gap needs a bookmark row next to it. The row below must be absent or
                        // a regular entry, or it may be a HEADER when a folder is dragged.
                        if ((belowItem != null || aboveItem != null)
                                && (belowItem == null || !belowItem.type.special || dragged.isFolder() && belowItem.type == BookmarkItemType.HEADER))
                        {
                            BookmarkFolder parent = dragged.entry.getParent();
                            // A parent that is not expandable accepts such a gap. An expandable
                            // parent keeps folders before its header index and other entries at or
                            // after it.
                            if (!parent.isExpandable())
                            {
                                allowed = true;
                            } else
                            {
                                FolderNode node = (FolderNode) parent;
                                // A row of either of these folder types above the gap counts as no
                                // previous entry.
                                Set<BookmarkItemType> set = EnumSet.of(BookmarkItemType.ANDROID_BOOKMARKS_FOLDER, BookmarkItemType.BOOKMARKS_BAR_FOLDER);
                                BookmarkEntry previousEntry;
                                if (aboveItem == null)
                                {
                                    previousEntry = null;
                                } else if (set.contains(aboveItem.type))
                                {
                                    previousEntry = null;
                                } else
                                {
                                    previousEntry = aboveItem.entry;
                                }
                                if (belowItem != null)
                                {
                                    nextEntry = belowItem.entry;
                                }
                                BookmarkEntry draggedEntry = dragged.entry;
                                List<BookmarkEntry> children = node.getChildren();
                                boolean previousIsSpecial;
                                if (previousEntry != null)
                                {
                                    int indexOf = children.indexOf(previousEntry);
                                    // An indexOf of -1 (not a child of this parent) counts as
                                    // neither before nor after the header.
                                    previousIsSpecial = indexOf >= 0 && indexOf < node.getHeaderIndex();
                                } else
                                {
                                    previousIsSpecial = false;
                                }
                                boolean nextIsRegular;
                                if (nextEntry != null)
                                {
                                    int indexOf = children.indexOf(nextEntry);
                                    nextIsRegular = indexOf >= 0 && indexOf >= node.getHeaderIndex();
                                } else
                                {
                                    nextIsRegular = false;
                                }
                                if (draggedEntry.isFolder())
                                {
                                    if (!nextIsRegular && (previousEntry == null || previousIsSpecial))
                                    {
                                        allowed = true;
                                    }
                                } else if ((nextEntry == null || nextIsRegular) && !previousIsSpecial)
                                {
                                    allowed = true;
                                }
                            }
                        }
                        // The first near gap decides. If it is not allowed, the scan stops and the
                        // position is -1 instead of trying later gaps.
                        if (allowed)
                        {
                            if (below != null)
                            {
                                positionForView = listview.getPositionForView(below);
                                break found;
                            }
                            // For the last gap there is no row below, and nearGap guarantees a row
                            // above, so the position is one past that row.
                            positionForView = listview.getPositionForView(above) + 1;
                            break found;
                        }
                        break;
                    }
                }
            }
            // Reached when the point is outside the list, near no gap, or at a gap that is not
            // allowed.
            positionForView = -1;
        }
        if (positionForView != hoverIndex)
        {
            hoverIndex = positionForView;
            updateHover();
        }
    }
}
