package unnamed;

import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the touches on an ad view for its click and impression logs: the first and last touch
 * position, relative to the root view and to the touched view, the number of touches, and the
 * time of the impression (0 until it is logged).
 */
public final class TouchDataRecorder {
    public long impressionTime;
    private int touchCount;
    private long firstTouchTime;
    private long lastTouchTime;
    private int downX = -1;
    private int downY = -1;
    private int upX = -1;
    private int upY = -1;
    private int targetX = -1;
    private int targetY = -1;
    private int targetWidth;
    private int targetHeight;

    public boolean isImpressionLogged() {
        return impressionTime != 0;
    }

    public void record(MotionEvent event, View root, View target) {
        int[] rootLocation = new int[2];
        int[] targetLocation = new int[2];
        root.getLocationOnScreen(rootLocation);
        target.getLocationOnScreen(targetLocation);
        int x = (int) event.getRawX() - rootLocation[0];
        int y = (int) event.getRawY() - rootLocation[1];
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchCount++;
                if (firstTouchTime == 0) {
                    firstTouchTime = System.currentTimeMillis();
                }
                downX = x;
                downY = y;
                targetX = targetLocation[0] - rootLocation[0];
                targetY = targetLocation[1] - rootLocation[1];
                targetWidth = target.getWidth();
                targetHeight = target.getHeight();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                upX = x;
                upY = y;
                lastTouchTime = System.currentTimeMillis();
                break;
            default:
                break;
        }
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("count", String.valueOf(touchCount));
        map.put("down_x", String.valueOf(downX));
        map.put("down_y", String.valueOf(downY));
        map.put("up_x", String.valueOf(upX));
        map.put("up_y", String.valueOf(upY));
        map.put("view_x", String.valueOf(targetX));
        map.put("view_y", String.valueOf(targetY));
        map.put("view_w", String.valueOf(targetWidth));
        map.put("view_h", String.valueOf(targetHeight));
        map.put("first_touch_ms", String.valueOf(firstTouchTime));
        map.put("last_touch_ms", String.valueOf(lastTouchTime));
        map.put("impression_ms", String.valueOf(impressionTime));
        return map;
    }
}
