/*
 * Handles the result of a session-info upload. It always clears the sending flag so that
 * sendSessionInfo can run again, then resets the info sender on success or reports the failure or
 * cancellation to it.
 */
package unnamed;

final class InfoCallback implements UploadResultCallback {

    final NewsFeedTracker outer;

    InfoCallback(NewsFeedTracker tracker) {
        outer = tracker;
    }

    @Override
    public final void onResult(boolean success, boolean cancelled) {
        NewsFeedTracker.clearSendingSessionInfo(outer);
        if (success) {
            Logger logger = outer.logger;
            LogCategory category = LogCategory.NEWSFEED;
            outer.infoSender.reset();
        } else if (!cancelled) {
            outer.infoSender.onFailure();
        } else {
            outer.infoSender.onCancelled();
        }
    }

}
