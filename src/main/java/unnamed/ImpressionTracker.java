/*
 * Player listener for one feed item that turns playback callbacks into analytics events queued on
 * the controller's feed tracker. Progress, pause and playing events are each queued once per
 * article id, guarded by the tracker's id sets, whose add returns false for a repeat. Every state
 * change also passes through handleTouch. It times each active stretch and, when the stretch ends,
 * either extends a queued play event for the same article and page or queues a new one.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Iterator;

public final class ImpressionTracker implements PlayerListener {
    /**
     * Whether the player was last reported active; pressStartTime holds the uptime at which that
     * stretch began.
     */
    private boolean isTouched;
    private MultiUrlNewsItem item;
    private long pressStartTime;
    private NewsFeedController session;

    public ImpressionTracker(NewsFeedController newsFeedController, MultiUrlNewsItem multiUrlNewsItem, PageSource pageSource) {
        this.session = newsFeedController;
        this.item = multiUrlNewsItem;
        // Sets the page source on the item's tracking info, which handleTouch uses to match queued play
        // events.
        multiUrlNewsItem.trackingInfo.pageSource = pageSource;
    }

    @Override
    public final void onProgressChanged(int i) {
        NewsFeedController newsFeedController = this.session;
        MultiUrlNewsItem multiUrlNewsItem = this.item;
        NewsFeedTracker newsFeedTracker = newsFeedController.feedManager;
        if (newsFeedTracker.hiddenIds.add(multiUrlNewsItem.trackingInfo.articleId)) {
            newsFeedTracker.queueClick(new DragEvent2(multiUrlNewsItem, i));
        }
    }

    @Override
    public final void onStateChanged(int i, int i2, FragmentEvent reason) {
        // A non-null reason forces handleTouch to act even when the active state has not changed.
        handleTouch(i2 == OrientationMode.ACTIVE, i, reason);
        if (i2 == OrientationMode.PAUSED) {
            NewsFeedController newsFeedController = this.session;
            MultiUrlNewsItem multiUrlNewsItem = this.item;
            NewsFeedTracker newsFeedTracker = newsFeedController.feedManager;
            if (newsFeedTracker.viewIds.add(multiUrlNewsItem.trackingInfo.articleId)) {
                newsFeedTracker.queueClick(new PauseEvent(multiUrlNewsItem, i));
            }
        }
    }

    @Override
    public final void onPlayingChanged(int i, boolean z) {
        if (z) {
            NewsFeedController newsFeedController = this.session;
            MultiUrlNewsItem multiUrlNewsItem = this.item;
            NewsFeedTracker newsFeedTracker = newsFeedController.feedManager;
            if (newsFeedTracker.loggedIds.add(multiUrlNewsItem.trackingInfo.articleId)) {
                newsFeedTracker.queueClick(new FullscreenEvent(multiUrlNewsItem, i));
            }
        }
    }

    public final void handleTouch(boolean z, int i, FragmentEvent reason) {
        // Goes ahead only on a change of touch state, or whenever a reason is given.
        if (reason != null || this.isTouched != z) {
            this.isTouched = z;
            if (this.isTouched) {
                // Becoming active only records the start, and nothing is queued until the stretch
                // ends; a forced call while already active restarts the timer.
                this.pressStartTime = SystemClock.uptimeMillis();
                return;
            }
            // Example: active from uptime 10,000 ms to 13,500 ms gives 3500 ms, which adds 3
            // seconds to a merged event because the division truncates.
            long uptimeMillis = SystemClock.uptimeMillis() - this.pressStartTime;
            NewsFeedController newsFeedController = this.session;
            MultiUrlNewsItem multiUrlNewsItem = this.item;
            int i2 = (int) uptimeMillis;
            NewsFeedTracker newsFeedTracker = newsFeedController.feedManager;
            TriggerType triggerType = TriggerType.CLICK;
            // a queued play event for the same item and page is extended instead of adding a new one
            boolean merged = false;
            Iterator<NewsFeedEvent> it = newsFeedTracker.feedbackQueue.iterator();
            while (it.hasNext()) {
                NewsFeedEvent analyticsEvent = it.next();
                if (analyticsEvent instanceof VideoPlayEvent) {
                    VideoPlayEvent videoPlayEvent = (VideoPlayEvent) analyticsEvent;
                    // A match needs the item's page source to be set and its label to equal the
                    // event's origin, so an item without a page source always gets a new event.
                    if (TextUtils.equals(multiUrlNewsItem.trackingInfo.articleId, videoPlayEvent.newsEntryId) && multiUrlNewsItem.trackingInfo.pageSource != null && TextUtils.equals(videoPlayEvent.origin, multiUrlNewsItem.trackingInfo.pageSource.label)) {
                        videoPlayEvent.playerTime = Math.max(videoPlayEvent.playerTime, i / 1000);
                        videoPlayEvent.duration += i2 / 1000;
                        merged = true;
                        break;
                    }
                }
            }
            if (!merged) {
                String source = null;
                if (reason != null) {
                    source = reason.toString();
                }
                newsFeedTracker.queueClick(new VideoPlayEvent(multiUrlNewsItem, i, i2, triggerType.value, source));
            }
            // Posted after every finished stretch, merged or not, carrying the elapsed
            // milliseconds.
            EventBus.post(new IdHolder(uptimeMillis));
        }
    }
}
