/*
 * Keeps up to 100 pending ad events for one preferences key and mirrors them into shared
 * preferences as newline-separated AdEvent lines. The constructor reloads stored events, and add
 * sends a new event at once and then saves. EventQueueResultCallback and EventQueueFlushTask both
 * hold this queue and drive retries and later sends of the oldest event.
 */
package unnamed;

import android.text.TextUtils;

import java.net.CookieManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

final class EventQueue {
    static final long FLUSH_INTERVAL = TimeUnit.MINUTES.toMillis(1);

    private final String prefsKey;

    final List<AdEvent> events;
    final ValueConsumer<EventResult> resultCallback;
    final Runnable flushTask;
    final CookieManager cookieManager;
    final String baseUrl;
    final String originalPid;
    final String accessId;
    final String actionUnit;
    /**
     * These four values are passed to AdEvent.send as operaId, country, language and product.
     */
    final String deliveryId;

    EventQueue(CookieManager cookieManager, String prefsKey, String baseUrl, String originalPid,
               String accessId, String actionUnit, String timestamp) {
        this.events = new ArrayList<>(100);
        ValueConsumer<EventResult> resultCallback2 = new EventQueueResultCallback(this);
        this.resultCallback = resultCallback2;
        Runnable flushTask2 = new EventQueueFlushTask(this);
        this.flushTask = flushTask2;

        this.cookieManager = cookieManager;
        this.prefsKey = prefsKey;
        this.baseUrl = baseUrl;
        this.originalPid = originalPid;
        this.accessId = accessId;
        this.actionUnit = actionUnit;
        this.deliveryId = timestamp;
        // Runs last, after prefsKey is set, because loading reads that key and may rewrite it.
        this.loadEvents();
    }

    private void loadEvents() {
        String eventQueue = AdEventTracker.getPreferences().getString(this.prefsKey, null);
        if (eventQueue != null) {
            List<String> allLines = Arrays.asList(TextUtils.split(eventQueue, "\n"));
            int start = Math.max(0, allLines.size() - 100);
            List<String> lines = allLines.subList(start, allLines.size());
            List<AdEvent> adEvents = new ArrayList<>(lines.size());
            for (String line : lines) {
                AdEvent adEvent = AdEvent.parse(line);
                if (adEvent != null) {
                    adEvents.add(adEvent);
                }
            }
            events.addAll(adEvents);
            if (adEvents.size() != allLines.size()) {
                saveEvents();
            }
        }
    }

    final void saveEvents() {
        if (events.size() > 100) {
            events.subList(0, events.size() - 100).clear();
        }
        // Storing null removes the key, so an empty queue leaves nothing behind.
        AdEventTracker.getPreferences().edit()
                .putString(prefsKey, events.isEmpty() ? null : TextUtils.join("\n", events))
                .apply();

    }

    static void scheduleFlush(EventQueue queue) {
        // Cancelling first keeps at most one flush pending and restarts the one-minute wait.
        UiThreads.cancel(queue.flushTask);
        UiThreads.postDelayed(queue.flushTask, FLUSH_INTERVAL);
    }

    final void add(AdEvent adEvent) {
        events.add(adEvent);
        adEvent.send(cookieManager, baseUrl, originalPid, resultCallback, accessId, actionUnit, deliveryId);
        saveEvents();
    }
}
