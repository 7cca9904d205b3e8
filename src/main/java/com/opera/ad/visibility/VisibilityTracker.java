package com.opera.ad.visibility;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches views and tells its listener, before each draw, which of them show at least half of
 * their area on screen.
 */
public final class VisibilityTracker {
    private static final int MIN_VISIBLE_PERCENT = 50;

    private final Context context;
    private final List<View> trackedViews = new ArrayList<>();
    private final Rect rect = new Rect();
    private VisibilityListener listener;
    private ViewTreeObserver observer;
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            checkVisibility();
            return true;
        }
    };

    public VisibilityTracker(Context context) {
        this.context = context;
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.listener = listener;
    }

    public void trackView(View view) {
        if (!trackedViews.contains(view)) {
            trackedViews.add(view);
        }
        if (observer == null || !observer.isAlive()) {
            observer = view.getViewTreeObserver();
            observer.addOnPreDrawListener(preDrawListener);
        }
    }

    public void untrackView(View view) {
        trackedViews.remove(view);
        if (trackedViews.isEmpty()) {
            removeObserver();
        }
    }

    public void clear() {
        trackedViews.clear();
        removeObserver();
    }

    /** Checks the tracked views now and reports the visible ones, if any. */
    public void checkVisibility() {
        if (listener == null || trackedViews.isEmpty()) {
            return;
        }
        List<View> visible = new ArrayList<>();
        for (View view : new ArrayList<>(trackedViews)) {
            if (isVisible(view)) {
                visible.add(view);
            }
        }
        if (!visible.isEmpty()) {
            listener.onVisibilityChanged(visible);
        }
    }

    private boolean isVisible(View view) {
        if (view == null || !view.isShown() || view.getWindowToken() == null
                || !view.getGlobalVisibleRect(rect)) {
            return false;
        }
        long visibleArea = (long) rect.width() * rect.height();
        long totalArea = (long) view.getWidth() * view.getHeight();
        return totalArea > 0 && visibleArea * 100 >= MIN_VISIBLE_PERCENT * totalArea;
    }

    private void removeObserver() {
        if (observer != null && observer.isAlive()) {
            observer.removeOnPreDrawListener(preDrawListener);
        }
        observer = null;
    }
}
