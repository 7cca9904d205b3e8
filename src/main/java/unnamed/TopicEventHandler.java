/*
 * Bus subscriber for the topic picker sheet. When connectivity returns, or the notification state
 * reports not visible, it expands the rows and posts the sheet's delayed dismiss.
 */
package unnamed;

final class TopicEventHandler {
    final TopicPickerSheet owner;

    TopicEventHandler(TopicPickerSheet owner) {
        this.owner = owner;
    }

    @Subscribe
    public final void onConnectivityChanged(ConnectivityChangedEvent event) {
        if (event.connected) {
            TopicPickerSheet.expandAndDismiss(this.owner);
        }
    }

    @Subscribe
    public final void onOfflineChanged(NotificationState event) {
        if (!event.visible) {
            TopicPickerSheet.expandAndDismiss(this.owner);
        }
    }
}
