/*
 * Handles the result of an events upload started by NewsFeedTracker.sendEvents. On success it
 * removes each uploaded snapshot's events from its live queue, settling impression bookkeeping
 * along the way. It then clears all four snapshots, resets the events sender and schedules another
 * flush. On failure or cancellation it only clears the snapshots and reports to the sender, so the
 * events stay queued for the next attempt.
 */
package unnamed;

import java.util.List;

final class EventsCallback implements UploadResultCallback {

    final NewsFeedTracker outer;

    EventsCallback(NewsFeedTracker tracker) {
        outer = tracker;
    }

    /**
     * Both branches mark the id dismissed in feedCache. An id waiting in pendingImpressionIds is
     * taken out of it and, through resetArticleState, dropped from requestedIds and dismissedIds.
     * Any other impression id is added to dismissedIds. A null snapshot leaves the queue alone.
     */
    private void processEvents(BoundedList<NewsFeedEvent> queue, List<NewsFeedEvent> events) {
        if (events != null) {
            for (NewsFeedEvent event : events) {
                if (event.type == NewsFeedEventType.IMPRESSION) {
                    String itemId = ((ImpressionEvent)event).newsEntryId;
                    if (outer.pendingImpressionIds.remove(itemId)) {
                        NewsFeedTracker.resetArticleDismissed(outer, itemId);
                    } else {
                        outer.dismissedIds.add(itemId);
                        outer.feedCache.setDismissed(itemId, true);
                    }
                }
            }
            // Removing only the snapshot's events keeps anything queued while the upload was in
            // flight.
            queue.removeAll(events);
        }
    }

    @Override
    public final void onResult(boolean success, boolean cancelled) {
        if (success) {
            Logger logger = outer.logger;
            LogCategory category = LogCategory.NEWSFEED;
            processEvents(outer.eventQueue, outer.eventQueueSnapshot);
            processEvents(outer.feedbackQueue, outer.feedbackQueueSnapshot);
            processEvents(outer.sessionQueue, outer.sessionQueueSnapshot);
            processEvents(outer.viewQueue, outer.viewQueueSnapshot);
            // sendEvents refuses to start while the event or feedback snapshot is non-null, so
            // clearing them lets the next upload proceed.
            NewsFeedTracker.clearEventQueueSnapshot(outer);
            NewsFeedTracker.clearFeedbackQueueSnapshot(outer);
            NewsFeedTracker.clearSessionQueueSnapshot(outer);
            NewsFeedTracker.clearViewQueueSnapshot(outer);
            outer.eventsSender.reset();
            outer.scheduleFlush();
        } else {
            NewsFeedTracker.clearEventQueueSnapshot(outer);
            NewsFeedTracker.clearFeedbackQueueSnapshot(outer);
            NewsFeedTracker.clearSessionQueueSnapshot(outer);
            NewsFeedTracker.clearViewQueueSnapshot(outer);
            if (!cancelled) {
                outer.eventsSender.onFailure();
            } else {
                outer.eventsSender.onCancelled();
            }
        }
    }

}
