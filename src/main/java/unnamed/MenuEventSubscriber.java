/*
 * Relays @Subscribe events to static OperaMenu refresh methods for the single menu given at
 * construction. Event payloads are ignored except for the setting key.
 */
package unnamed;

import com.opera.android.OperaMenu;

public final class MenuEventSubscriber {
  final OperaMenu menu;

  private MenuEventSubscriber(OperaMenu menu) {
    this.menu = menu;
  }

  /**
   * The byte argument is ignored; it only distinguishes this public constructor from the private
   * one.
   */
  public MenuEventSubscriber(OperaMenu menu, byte b) {
    this(menu);
  }

  @Subscribe
  public final void onMenuRefresh(NetworkStateEvent event) {
    OperaMenu.refreshMenu(menu);
  }

  @Subscribe
  public final void onTabChanged(NavigationEvent2 event) {
    OperaMenu.updateTabState(menu);
  }

  @Subscribe
  public final void onTabClosed(TabCreatedEvent event) {
    OperaMenu.updateTabState(menu);
  }

  @Subscribe
  public final void onDownloadsChanged(BooleanValue event) {
    OperaMenu.updateMenuItems(menu);
  }

  @Subscribe
  public final void onSettingChanged(StringPair2 event) {
    // Keys are compared in turn. A key other than these three triggers nothing, and a null key
    // throws NullPointerException.
    if (event.key.equals("night_mode")) {
      OperaMenu.updateNightMode(menu);
    } else if (event.key.equals("start_page_tabs")) {
      OperaMenu.updateMenuItems(menu);
    } else if (event.key.equals("compression_mode")) {
      OperaMenu.updateCompressionMode(menu);
    }
  }

  @Subscribe
  public final void onTabsChanged(SourceEvent event) {
    OperaMenu.updateMenuItems(menu);
  }

  @Subscribe
  public final void onTabsReset(SyncStatusChangedEvent event) {
    OperaMenu.updateMenuItems(menu);
  }
}
