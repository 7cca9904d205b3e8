package unnamed;

/**
 * Sends the search category store's sync requests: each goes out on the event bus for the sync
 * client of the search categories.
 */
final class SyncRequestSender {
    final void send(CategorySyncRequest request) {
        EventBus.post(request);
    }
}
