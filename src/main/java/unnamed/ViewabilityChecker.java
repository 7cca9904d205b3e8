package unnamed;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Map;

/**
 * Checks every quarter second while started whether an ad view shows at least minVisiblePercent
 * of its area on screen; the first time it does, the listener gets onImpression. adWidth and
 * adHeight, when set, are the ad's expected size (0 means the view's own size).
 */
public final class ViewabilityChecker {
    private static final long CHECK_INTERVAL_MS = 250;
    private final View view;
    private final int minVisiblePercent;
    private final ImpressionListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    public int adWidth;
    public int adHeight;
    private boolean started;
    private boolean impressed;
    private int lastVisiblePercent;
    private int maxVisiblePercent;
    private long firstVisibleTime;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            int percent = visiblePercent();
            lastVisiblePercent = percent;
            maxVisiblePercent = Math.max(maxVisiblePercent, percent);
            if (percent >= minVisiblePercent && percent > 0 && !impressed) {
                impressed = true;
                firstVisibleTime = System.currentTimeMillis();
                listener.onImpression();
            }
            handler.postDelayed(this, CHECK_INTERVAL_MS);
        }
    };

    public ViewabilityChecker(View view, int minVisiblePercent, ImpressionListener listener) {
        this.view = view;
        this.minVisiblePercent = minVisiblePercent;
        this.listener = listener;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(check);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(check);
    }

    int visiblePercent() {
        if (view.getWindowToken() == null || !view.isShown()) {
            return 0;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return 0;
        }
        long width = adWidth > 0 ? adWidth : view.getWidth();
        long height = adHeight > 0 ? adHeight : view.getHeight();
        if (width <= 0 || height <= 0) {
            return 0;
        }
        long visible = (long) rect.width() * rect.height();
        return (int) Math.min(100, visible * 100 / (width * height));
    }

    public void fillViewabilityData(Map<String, String> data) {
        data.put("vp", String.valueOf(lastVisiblePercent));
        data.put("max_vp", String.valueOf(maxVisiblePercent));
        data.put("impressed", String.valueOf(impressed));
        data.put("first_visible_ms", String.valueOf(firstVisibleTime));
    }
}
