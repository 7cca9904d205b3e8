/*
 * Menu whose addSubMenu creates the item through addInternal, then attaches a ToggleView bound to
 * this menu and that item as the item's submenu.
 */
package unnamed;

import android.view.SubMenu;

public final class ExtendedSubMenuMenu extends MenuBase
{
    protected ExtendedSubMenuMenu()
    {
        super(null);
    }

    @Override
    public final SubMenu addSubMenu(final int groupId, final int itemId, final int order,
                                    final CharSequence title)
    {
        // The cast requires addInternal to return a MenuItemBase, since setSubMenu is called on
        // it.
        final MenuItemBase item = (MenuItemBase) addInternal(groupId, itemId, order, title);
        final ToggleView subMenu = new ToggleView(context, this, item);
        item.setSubMenu(subMenu);
        return subMenu;
    }
}
