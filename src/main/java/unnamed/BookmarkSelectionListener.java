/*
 * Handles a drag selection. It keeps only normal bookmarks and bookmarks-bar folders, switches the
 * fragment to browse mode, then passes each kept item to the removal controller.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class BookmarkSelectionListener
	implements DragSelectionListener
{

	final BookmarksFragment fragment;
	private BookmarkSelectionListener(BookmarksFragment bookmarksfragment)
	{
		this.fragment=bookmarksfragment;
	}

	BookmarkSelectionListener(BookmarksFragment bookmarksfragment, byte byte0)
	{
		this(bookmarksfragment);
	}
	
	@Override
	public final void onItemsSelected(DragItem adragitem[])
	{
		List list = new ArrayList();
		for (int i = 0; i < adragitem.length; i++)
		{
			DragItem dragitem = adragitem[i];
			BookmarkPickerItem bookmarkpickeritem = (BookmarkPickerItem)dragitem.payload;
			boolean flag;
			if (bookmarkpickeritem.type == BookmarkItemType.NORMAL || bookmarkpickeritem.type == BookmarkItemType.BOOKMARKS_BAR_FOLDER)
				flag = true;
			else
				flag = false;
			if (flag)
				list.add(bookmarkpickeritem);
		}

		fragment.setMode(BookmarkMode.BROWSE);
		for (BookmarkPickerItem bookmarkpickeritem : (List<BookmarkPickerItem>)list)
		{
			// Each item goes in its own removeItems call rather than one call with the whole list.
			fragment.multiSelector.removeItems(Arrays.asList(new BookmarkPickerItem[] {
				bookmarkpickeritem
			}));
		}
	}

}
