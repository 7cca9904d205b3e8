/*
 * Dispatches the tracker's main-looper messages. Message 1 sends events and message 2 sends
 * session info. Message 3, posted by scheduleFlush, starts the flush task only while flush
 * requests are outstanding. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class TrackerHandler extends Handler {

    final NewsFeedTracker outer;

    TrackerHandler(NewsFeedTracker tracker, Looper looper) {
        super(looper);
        outer = tracker;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                NewsFeedTracker.sendEvents(outer);
                break;
            case 2:
                NewsFeedTracker.sendSessionInfo(outer);
                break;
            case 3:
                if (outer.flushRequests > 0) {
                    outer.startFlushTask();
                }
                break;
            default:
                break;
        }
    }

}
