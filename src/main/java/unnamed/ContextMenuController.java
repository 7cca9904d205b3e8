/*
 * Sets the enabled state of the sort and select items for the fragment's current folder, and
 * routes their clicks. onItemClick acts only while the fragment is attached, added and not being
 * removed.
 */
package unnamed;

final class ContextMenuController
	implements MenuCallback
{

	private MenuItemController menu;
	final BookmarksFragment fragment;
	private ContextMenuController(BookmarksFragment bookmarksfragment)
	{
		this.fragment=bookmarksfragment;
	}

	ContextMenuController(BookmarksFragment bookmarksfragment, byte byte0)
	{
		this(bookmarksfragment);
	}

	@Override
	public final void onDismiss()
	{
		this.menu = null;
	}

	@Override
	public final void setController(MenuItemController menuitemcontroller)
	{
		boolean enabled = true;
		this.menu = menuitemcontroller;
		boolean flag;
		boolean flag1;
		if (menu != null)
		{

			// With no current folder, the menu items are left unchanged.
			BookmarkFolder bookmarkfolder = this.fragment.getCurrentFolder();
			if (bookmarkfolder != null)
			{
				BookmarksListAdapter bookmarkslistadapter = this.fragment.getListAdapter();
				// flag enables both sort items, and flag1 disables select. In the root folder,
				// sorting is off and select is off when the list is empty. Elsewhere, more than
				// one row enables both, and no rows disable select. A single row disables select
				// when it is the current folder or a root folder. Example: one row pointing at the
				// current folder gives sort on, select off.
				if (BookmarkUtils.isRootFolder((BookmarkEntry)bookmarkfolder))
				{
					flag1 = bookmarkslistadapter.isEmpty();
					flag = false;
				} else
				{
					int i = bookmarkslistadapter.getCount();
					if (i > 1)
					{
						flag1 = false;
						flag = true;
					} else
					{
						if (i > 0)
						{
							BookmarkEntry bookmarkentry = bookmarkslistadapter.getItemAt(0).entry;
							flag1 = this.fragment.isCurrentFolder(bookmarkentry) || BookmarkUtils.isRootFolder(bookmarkslistadapter.getItemAt(0).entry);
							flag = true;
						} else
						{
							flag1 = true;
							flag = true;
						}
					}
				}
				this.menu.setEnabled3(R.string.bookmarks_menu_sort_by_name, flag);
				this.menu.setEnabled3(R.string.bookmarks_menu_sort_by_position, flag);
				this.menu.setEnabled3(R.string.bookmarks_menu_select, flag1 ? false : enabled);
			}
		}
	}

	@Override
	public final boolean onItemClick(int i)
	{
		boolean flag = true;
		if (!this.fragment.isDetached()&& this.fragment.isAdded()&& !this.fragment.isRemoving())
		{
			switch (i)
			{
			case R.string.bookmarks_menu_sort_by_name:
				BookmarksFragment.setSortOrder(this.fragment, true);
				break;
			case R.string.bookmarks_menu_sort_by_position:
				BookmarksFragment.setSortOrder(this.fragment, false);
				break;
			case R.string.bookmarks_menu_select:
				this.fragment.setMode(BookmarkMode.SELECT);
				break;
			default:
				break;
			}
		} else
		{
			flag = false;
		}
		return flag;
	}

}
