/*
 * Mediates between the navigation bar and browser state. Tab events, orientation changes, start
 * page callbacks and search engine events end in updateButtons or applySettings. These compute the
 * button bit flags and the secondary button visibility from the active tab and the orientation,
 * and push them to the view through NavigationBarControls. fullscreenListener routes settings
 * changes to refreshHighlight for the menu badge.
 */
package unnamed;

import android.view.View;

public final class NavigationPresenter implements OrientationListener, StartPageListener
{
  final TabManager tabs;
  final OmniCallback settings;
  final ActionListener navigator;
  final ToolbarModel toolbarModel;
  public final OrientationWatcher bus;
  public final TabEventHandler barEvents = new TabEventHandler(this, (byte) 0);
  public final SessionStateListener sessionListener = new SessionStateListener(this, (byte) 0);
  public final FullscreenStateListener fullscreenListener = new FullscreenStateListener(this, (byte) 0);
  private final NavigationBarControls view;
  public boolean toolbarEnabled;

  public NavigationPresenter(NavigationBarControls view, TabManager tabs, OmniCallback settings,
      OrientationWatcher bus, ActionListener navigator, ToolbarModel toolbarModel)
  {
    this.view = view;
    this.tabs = tabs;
    this.settings = settings;
    this.bus = bus;
    this.navigator = navigator;
    this.toolbarModel = toolbarModel;

    this.bus.addListener(this);
    EventBus.registerSticky(barEvents, BusChannel.Main);
    SearchEngineManager.getInstance().addListener(sessionListener);
    applySettings();
    updateButtons();
    // Runs after updateButtons, so the view ends construction active even when the tab is not on
    // the start page.
    this.view.setActive(true);
  }

  private void applySettings()
  {
    // The secondary button is hidden in portrait and shown otherwise.
    view.setSecondaryHidden(bus.portrait);
  }

  public final void refreshHighlight()
  {
    view.setIconHighlighted(MenuBadge.shouldShow());
  }

  @Override
  public final void onAttach(StartPageView args)
  {
    updateButtons();
  }

  @Override
  public final void onAttachChanged(StartPageView args, boolean b)
  {
    updateButtons();
  }

  final void showMenu(boolean isRightRail, View anchor)
  {
    Tab tab = tabs.getActiveTab();
    // The menu is shown only when TabMenus allows it for this tab.
    if (TabMenus.canShow(tab, isRightRail))
    {
      TabMenus.show(anchor.getContext(), tab, isRightRail, anchor);
    }
  }

  @Override
  public final void onOrientationChanged()
  {
    applySettings();
  }

  /**
   * Bits: 1 back, 2 forward, 8 alternative forward state, 4 loading (stop), 16 signed in. Nothing is
   * sent without an active tab.
   */
  public final void updateButtons()
  {
    Tab tab = tabs.getActiveTab();
    if (tab != null)
    {
      boolean loading = tab.isLoading();

      int flags = 0;

      // nav buttons
      boolean backEnabled =
          tab.canGoBack() || !UrlUtils.isInternalUiUrl(tab.getUrl()) && !tab.isBackBlocked();

      if (backEnabled)
      {
        flags |= 1;
      }

      TabContentView page = tab.getLastEvent();
      // Forward handling differs only when the toolbar is enabled, the tab is not loading and it
      // has a page.
      if (toolbarEnabled && !loading && page != null)
      {
        if (!tab.canGoForward())
        {
          flags |= 8;
        }
        else if (tab.hasFlag(2))
        {
          flags |= 2;
        }
        else
        {
          // The tab can go forward here. If the current URL equals the last history entry's URL,
          // the alternative state (8) is used; otherwise forward (2).
          EntryList entries = tab.getEntries();
          if (tab.isCurrentUrl(entries.get(entries.size() - 1).getUrl()))
          {
            flags |= 8;
          }
          else if (tab.canGoForward())
          {
            flags |= 2;
          }
        }
      }
      else if (tab.canGoForward())
      {
        flags |= 2;
      }

      // Example: a loading, signed-in tab with back history that can go forward takes the plain
      // forward branch, giving 1 | 2 | 4 | 16 = 23.
      if (loading)
      {
        flags |= 4;
      }

      if (AccountState.isSignedIn(tab))
      {
        flags |= 16;
      }

      view.setButtonFlags(flags);

      // Active state follows whether the tab shows the start page.
      view.setActive(UrlUtils.isStartPage(tab.getUrl()));
    }
  }
}
