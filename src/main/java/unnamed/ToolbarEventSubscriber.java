/*
 * Registered on the bus only while ToolbarController is visible, it recomputes toolbar visibility
 * from canAutoHide. Visibility events use the event's animated flag, and active tab navigation
 * animates. Fullscreen events only ever hide the toolbar, never show it.
 */
package unnamed;

final class ToolbarEventSubscriber
{
  final ToolbarController controller;

  private ToolbarEventSubscriber(ToolbarController controller)
  {
    this.controller = controller;
  }

  ToolbarEventSubscriber(ToolbarController controller, byte ignored)
  {
    this(controller);
  }

  @Subscribe
  public final void onVisibilityEvent(ToolbarVisibilityEvent event)
  {
    if (controller.canAutoHide())
    {
      controller.applyVisibility(true, event.animated, Direction2.STATE_CHANGE);
    }
    else
    {
      controller.applyVisibility(false, event.animated, Direction2.STATE_CHANGE);
    }
  }

  @Subscribe
  public final void onTabSelected(NavigationEvent2 event)
  {
    if (event.tab.isActive())
    {
      if (controller.canAutoHide())
      {
        controller.applyVisibility(true, true, Direction2.NAVIGATION);
      }
      else
      {
        controller.applyVisibility(false, true, Direction2.NAVIGATION);
      }
    }
  }

  @Subscribe
  public final void onFullscreenEvent(ProgressStateChangedEvent event)
  {
    if (!controller.canAutoHide())
    {
      controller.applyVisibility(false, true, Direction2.STATE_CHANGE);
    }
  }
}
