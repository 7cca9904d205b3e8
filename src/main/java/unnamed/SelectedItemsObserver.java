/*
 * Keeps a snapshot of source's selected items and rebuilds it on every data change. source must be
 * set before the first onChanged.
 */
package unnamed;

import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.List;

final class SelectedItemsObserver extends DataSetObserver
{
    final List<BookmarkPickerItem> items = new ArrayList<BookmarkPickerItem>();
    BookmarkListAdapter source;

    SelectedItemsObserver()
    {
    }

    public final void clear()
    {
        items.clear();
    }

    public final boolean isEmpty()
    {
        return items.isEmpty();
    }

    @Override
    public final void onChanged()
    {
        super.onChanged();
        items.clear();
        for (BookmarkPickerItem bookmarkpickeritem : source.getItems())
        {
            if (bookmarkpickeritem.selected)
            {
                items.add(bookmarkpickeritem);
            }
        }

    }

    public final int size()
    {
        return items.size();
    }

	/**
	 * Appends without checking selection or duplicates. The next onChanged replaces the whole
	 * list.
	 */
	public final boolean addItem(BookmarkPickerItem item)
	{
		return items.add(item);
	}
}
