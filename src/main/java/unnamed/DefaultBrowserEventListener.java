/*
 * Turns dialog events into statistics. A non-pending DefaultDialogEvent becomes a StatisticsEvent,
 * filled with the earlier dialog count and the from-settings flag, and is reposted on the
 * EventBus. A pending one is kept aside. A SuppressPromptsCommand marks the owning manager
 * handled.
 */
package unnamed;

public final class DefaultBrowserEventListener 
{

    public static void fillAndPostEvent(StatisticsEvent statisticsEvent) {
        // value gets the count from before this increment, since incrementDialogCount returns the
        // old value.
        statisticsEvent.value = DefaultBrowserManager.incrementDialogCount(statisticsEvent.event.dialogType, DefaultBrowserManager.isFromSettings());
        statisticsEvent.fromSettings = DefaultBrowserManager.isFromSettings();
        EventBus.post(statisticsEvent);
    }

    @Subscribe
    public final void onDialogEvent(DefaultDialogEvent defaultDialogEvent) {
        if (!(defaultDialogEvent.value == DialogValue.PENDING)) {
            fillAndPostEvent(new StatisticsEvent(defaultDialogEvent));
            this.hasPendingEvent = false;
        } else {
            this.hasPendingEvent = true;
            this.pendingEvent = new StatisticsEvent(defaultDialogEvent);
        }

    }

    @Subscribe
    public final void onDefaultBrowserChanged(SuppressPromptsCommand suppressPromptsCommand) {
        DefaultBrowserManager.markHandled(manager);
    }

    DefaultBrowserEventListener(DefaultBrowserManager manager) {
        this.manager = manager;
    }

    public boolean hasPendingEvent;
    public StatisticsEvent pendingEvent;
    final DefaultBrowserManager manager;

}
