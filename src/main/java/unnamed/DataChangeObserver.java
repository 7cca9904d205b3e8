/*
 * Watches the bookmark adapter for data changes. A change not flagged by suppressObserver marks
 * the controller's data as changed, which cancels a pending slide-and-insert. It also clears the
 * highlight and ends the drag in the container.
 */
package unnamed;

import android.database.DataSetObserver;

final class DataChangeObserver extends DataSetObserver
{

  final BookmarkDragController owner;

  private DataChangeObserver(BookmarkDragController bookmarkdragcontroller)
  {
    super();
    owner = bookmarkdragcontroller;
  }

  DataChangeObserver(BookmarkDragController bookmarkdragcontroller, byte byte0)
  {
    this(bookmarkdragcontroller);
  }

  @Override
  public final void onChanged()
  {
    super.onChanged();
    if (!owner.suppressObserver)
    {
      owner.dataChangedDuringDrag = true;
      owner.clearHighlight();
      owner.scrollContainer.endDrag();
    }
  }
}
