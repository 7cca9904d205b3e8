package com.opera.android.mediaplayer.exo;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.opera.android.custom_views.SwipeFrameLayout;

import java.util.List;

import unnamed.MediaUtils;
import unnamed.SeekController;

/**
 * Seeking by swiping sideways over the one-handed player: while a swipe seeks, this view shows
 * the target time and how far it is from where the swipe began, and the time bar and the centre
 * controls step aside. Swipes that start on those views are theirs, not a seek.
 */
public class SwipeSeekView extends FrameLayout {
    /** A swipe across the whole player moves this far, in milliseconds. */
    private static final long MAX_SEEK_DELTA_MS = 120000L;

    /** The play/pause controls in the middle of the player. */
    public View centerControls;
    /** The layout that reports the swipes. */
    public SwipeFrameLayout swipeLayout;
    /** The views of the time bar, hidden while a swipe seeks. */
    public List<View> timeBarViews;
    public SeekController seekCallback;
    private TextView label;
    private final Rect hitRect = new Rect();
    private final int[] location = new int[2];

    public SwipeSeekView(Context context) {
        super(context);
    }

    public SwipeSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeSeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        label = new TextView(getContext());
        label.setTextColor(0xffffffff);
        label.setTextSize(24f);
        addView(label, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public static SeekController getSeekController(SwipeSeekView view) {
        return view.seekCallback;
    }

    public static SwipeFrameLayout getSwipeLayout(SwipeSeekView view) {
        return view.swipeLayout;
    }

    public static long getMaxSeekDelta() {
        return MAX_SEEK_DELTA_MS;
    }

    /** Whether a swipe from the point (screen coordinates) seeks: it must not start on the controls. */
    public static boolean isInSeekArea(SwipeSeekView view, float x, float y) {
        if (view.contains(view.centerControls, x, y)) {
            return false;
        }
        if (view.timeBarViews != null) {
            for (View timeBarView : view.timeBarViews) {
                if (view.contains(timeBarView, x, y)) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean contains(View other, float x, float y) {
        if (other == null || other.getVisibility() != VISIBLE) {
            return false;
        }
        other.getLocationOnScreen(location);
        hitRect.set(location[0], location[1], location[0] + other.getWidth(), location[1] + other.getHeight());
        return hitRect.contains((int) x, (int) y);
    }

    /** Shows the target time and the distance from the start, e.g. "1:35 (+0:15)". */
    public static void showSeekProgress(SwipeSeekView view, long position, long offset) {
        view.setControlsShown(false);
        String sign = offset < 0 ? "-" : "+";
        view.label.setText(MediaUtils.formatDuration(position) + " (" + sign + MediaUtils.formatDuration(Math.abs(offset)) + ")");
        view.setVisibility(VISIBLE);
    }

    public static void hideSeekIndicator(SwipeSeekView view) {
        view.setVisibility(GONE);
        view.setControlsShown(true);
    }

    private void setControlsShown(boolean shown) {
        int visibility = shown ? VISIBLE : INVISIBLE;
        if (centerControls != null) {
            centerControls.setVisibility(visibility);
        }
        if (timeBarViews != null) {
            for (View timeBarView : timeBarViews) {
                timeBarView.setVisibility(visibility);
            }
        }
    }
}
