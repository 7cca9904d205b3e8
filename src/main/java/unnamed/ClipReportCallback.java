/*
 * Reports the current clip with the reasons a user picked. When the selection arrives, it queues a
 * ReportEvent on the news feed controller's feed manager and then shows a confirmation toast.
 */
package unnamed;

import java.util.List;

final class ClipReportCallback implements ItemsListener {
    private final VideoDetailFragment owner;
    private final long clipId;
    private final long userId;
    private final long sessionId;
    private final String referrer;
    private final String source;

    ClipReportCallback(VideoDetailFragment owner, long clipId, long userId, long sessionId, String referrer, String source) {
        this.owner = owner;
        this.clipId = clipId;
        this.userId = userId;
        this.sessionId = sessionId;
        this.referrer = referrer;
        this.source = source;
    }

    @Override
    public final void onItemsSelected(List items) {
        VideoDetailFragment owner = this.owner;
        long clipId = this.clipId;
        long userId = this.userId;
        long sessionId = this.sessionId;
        String referrer = this.referrer;
        String source = this.source;
        NewsFeedController clipService = AppContext.getComponent().getNewsFeedController();
        // The ids, referrer and source are fixed when the callback is built, but the Post is read
        // from owner.clip only when the selection arrives, so owner.clip must be non-null by then.
        Post clip = owner.clip.data;
        clipService.feedManager.queueAction(new ReportEvent(clip, items, clipId, "clip_detail", userId, sessionId, referrer, source));
        ToastBuilder.make(AppContext.getApplicationContext(), R.string.clip_feedback_response_message, 2500).show(false);
    }
}
