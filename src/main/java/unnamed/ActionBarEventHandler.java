/*
 * Keeps the action bar in step with the browser. Bus subscriptions for tab events route into
 * updateActions, which acts only for the active tab: it sets the back and forward buttons, the
 * profile glyph and the omnibar. Account events refresh only the glyph. Bar position and mode
 * events store a value on the bar and then ask the bar's event handler to schedule a refresh.
 */
package unnamed;

import com.opera.android.bar.ActionBar;
import com.opera.android.custom_views.StylingImageView;

public final class ActionBarEventHandler
{
  final ActionBar bar;

  private ActionBarEventHandler(ActionBar bar)
  {
    this.bar = bar;
  }

  public ActionBarEventHandler(ActionBar bar, byte ignored)
  {
    this(bar);
  }

  /**
   * Picks one of two glyphs depending on whether the tab's account state is signed in, and sets it
   * on the home view.
   */
  private void updateIcon(Tab tab)
  {
    int icon = AccountState.isSignedIn(tab) ? R.string.glyph_action_bar_event_handler_48f : R.string.glyph_action_bar_event_handler_489;
    StylingImageView profileIconView =
        (StylingImageView) bar.findViewById(R.id.action_bar_home);
    profileIconView.setImageResource(icon);
  }

  /**
   * barChanged is true for loaded and committed events and false for navigated and finished ones.
   */
  private void updateActions(Tab tab, boolean barChanged)
  {
    if (tab.isActive())
    {
      // Since && binds tighter than ||, back is enabled when the tab has history, or when its URL
      // is not an internal UI page and back is not blocked. A tab on an internal page with no
      // history gets a disabled button.
      bar.findViewById(R.id.action_bar_back).setEnabled(tab.canGoBack() || !UrlUtils
          .isInternalUiUrl(tab.getUrl()) && !tab.isBackBlocked());
      bar.findViewById(R.id.action_bar_forward).setEnabled(tab.canGoForward());
      updateIcon(tab);
      ActionBar.updateOmnibarFor(bar, bar.omniLayout.getState(), barChanged);
    }
  }

  @Subscribe
  public final void onPageLoaded(StateEvent event)
  {
    updateActions(event.tab, true);
  }

  @Subscribe
  public final void onPageNavigated(BooleanTabEvent event)
  {
    updateActions(event.tab, false);
  }

  @Subscribe
  public final void onPageCommitted(NavigationEvent2 event)
  {
    updateActions(event.tab, true);
  }

  @Subscribe
  public final void onPageFinished(TabCreatedEvent event)
  {
    updateActions(event.tab, false);
  }

  @Subscribe
  public final void onBarTitleChanged(PooledValue event)
  {
    ActionBar.setSlidePosition(bar, event.value);
    ActionBar.getEventHandler(bar).schedule();
  }

  @Subscribe
  public final void onBarModeChanged(NotificationState event)
  {
    // Writes and schedules only when the value really changes, so repeated events with the same
    // value cause no extra refresh.
    if (ActionBar.isPageLoaded(bar) != event.visible)
    {
      ActionBar.setPageLoaded(bar, event.visible);
      ActionBar.getEventHandler(bar).schedule();
    }
  }

  @Subscribe
  public final void onTabsChanged(SyncStatusChangedEvent event)
  {
    updateIcon(ActionBar.getTabManager(bar).getActiveTab());
  }

  @Subscribe
  public final void onTabsUpdated(NonInstantiable2 event)
  {
    updateIcon(ActionBar.getTabManager(bar).getActiveTab());
  }
}
