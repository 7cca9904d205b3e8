/*
 * Supplies the error page's menu with two entries, home and speed dial settings. Clicks on the
 * handled ids are forwarded to the ActivityObserver together with the page, and dismissing the
 * menu tells the page.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class ErrorPageActionProvider implements MenuSource {
    private final ActivityObserver handler;
    private final Titled page;

    public ErrorPageActionProvider(ActivityObserver handler, Titled page) {
        this.handler = handler;
        this.page = page;
    }

    @Override
    public final List<MenuEntry> getItems() {
        return Arrays.asList(
                MenuEntry.of(
                        R.id.menu_action_home,
                        R.string.menu_home),
                MenuEntry.of(
                        R.id.menu_action_speed_dial_settings,
                        R.string.speed_dial_page_edit_title)
        );
    }

    @Override
    public void onMenuDismissed(MenuPresenter presenter) {
        page.onMenuDismissed();
    }

    /**
     * Only the two listed ids are handed to handler.addItem and return true. Any other id returns
     * false so the click stays unhandled here.
     */
    @Override
    public final boolean onItemClicked(int itemId) {
        switch (itemId) {
            case R.string.menu_home:
            case R.string.speed_dial_page_edit_title:
                handler.addItem(itemId, page);
                return true;
            default:
                return false;
        }
    }
}
