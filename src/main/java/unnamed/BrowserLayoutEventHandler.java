/*
 * Reacts to bus events for a layout controller. On connectivity changes it resizes the static page
 * viewport, on counter ticks it advances the controller's session id, and on a boolean settings
 * option it toggles a page option.
 */
package unnamed;

final class BrowserLayoutEventHandler
{

    private BrowserLayoutEventHandler(BrowserLayoutController browserlayoutcontroller)
    {
        owner = browserlayoutcontroller;
    }

    BrowserLayoutEventHandler(BrowserLayoutController browserlayoutcontroller, byte byte0)
    {
        this(browserlayoutcontroller);
    }

    @EventSubscriber
    public final void onConnectivityChanged(ConnectivityChangedEvent event)
    {
        // The viewport is resized only when a connection comes up and the fragment would pick the
        // OBML page mode for a fixed probe address.
        if (event.connected && owner.fragment.choosePageMode("http://facebook.com", null, null) == PageMode.OBML)
            PageView.setViewportSize(owner.getVisibleWidth(), owner.getVisibleHeight());
    }

    @EventSubscriber
    public final void onCounterTick(CounterTickEvent event)
    {
        // The increment wraps past the top of the range: 255 becomes 256, which fails the check
        // and resets to 1.
        if (++BrowserLayoutController.sessionId > 255)
            BrowserLayoutController.sessionId = 1;
    }

    @EventSubscriber
    public final void onSettingsEvent(BooleanOption booleanoption)
    {
        PageView.setOptionEnabled(booleanoption.enabled);
    }

    final BrowserLayoutController owner;
}
