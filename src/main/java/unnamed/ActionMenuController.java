/*
 * Drives the selection-mode menu. setController stores the menu and refreshes it, and onDismiss
 * drops it so updateMenu does nothing. onItemClick forwards clicks only while the fragment is
 * attached, added and not being removed, and otherwise returns false.
 */
package unnamed;

final class ActionMenuController
	implements MenuCallback
{

	private MenuItemController menu;
	final BookmarksFragment fragment;
	
	private ActionMenuController(BookmarksFragment bookmarksfragment)
	{
		this.fragment=bookmarksfragment;
	}

	ActionMenuController(BookmarksFragment bookmarksfragment, byte byte0)
	{
		this(bookmarksfragment);
	}
	
	/**
	 * Enabled state and visibility always move together for these items.
	 */
	private void updateMenuItem(int i, boolean flag)
	{
		this.menu.setEnabled3(i, flag);
		this.menu.setVisible(i, flag);
	}
	
	@Override
	public final void onDismiss()
	{
		menu = null;
	}

	@Override
	public final void setController(MenuItemController menuitemcontroller)
	{
		menu = menuitemcontroller;
		updateMenu();
	}

	@Override
	public final boolean onItemClick(int i)
	{
		boolean flag = true;
		if (!fragment.isDetached()&& fragment.isAdded()&& !fragment.isRemoving())
		{
			switch (i)
			{
			case R.string.bookmarks_menu_select_all:
				fragment.updateAddButton();
				break;
			case R.string.bookmarks_menu_open:
				BookmarksFragment.callOpenSelectedItems(fragment, false);
				break;
			case R.string.bookmarks_menu_open_private:
				BookmarksFragment.callOpenSelectedItems(fragment, true);
				break;
			case R.string.bookmarks_menu_deselect:
				fragment.setMode(BookmarkMode.BROWSE);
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

	final void updateMenu()
	{
		boolean flag = true;
		if (menu != null)
		{
			boolean flag1;
			// flag1 is true when the selection contains at least one bookmark after folders are
			// flattened to leaves. It gates the open actions and deselect.
			if (!BookmarkUtils.flattenLeaves(BookmarkUtils.extractEntries(fragment.selection.items)).isEmpty())
				flag1 = true;
			else
				flag1 = false;
			int i = 0;
			for (BookmarkPickerItem bookmarkpickeritem : fragment.getListAdapter().getItems())
			{
				i = bookmarkpickeritem.isVisible() ? i + 1 : i;
			}

			// Set when every visible item is selected
			int j;
			// Example: four visible items and four selected give j = 1, which hides select-all and
			// thumb_mode_on. Zero visible and zero selected also give j = 1.
			if (i == fragment.selection.size())
				j = 1;
			else
				j = 0;
			menu.setEnabled3(R.string.bookmarks_menu_open, flag1);
			menu.setEnabled3(R.string.bookmarks_menu_open_private, flag1);
			updateMenuItem(R.id.thumb_mode_on, j == 0 && flag1);
			updateMenuItem(R.string.bookmarks_menu_select_all, j != 0 ? false : flag);
			updateMenuItem(R.string.bookmarks_menu_deselect, flag1);
		}
	}

}
