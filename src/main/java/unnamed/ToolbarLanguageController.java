/*
 * Computes a visibility flag from where the first start-page item sits on screen. Adapter range
 * changes post refreshTask, which picks item 0 as the tracked tab again. setTab moves a position
 * observer onto that tab. onPositionChanged turns the tab's state into anchorTop, and
 * updateVisibility derives visible from it and posts a NotificationState whenever it changes. post
 * runs tasks at once while the flag is hidden. While it is visible, post queues them on the bar
 * and starts a single colour animation.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

import java.util.List;

public final class ToolbarLanguageController implements PositionListener2, RangeObserver, TaskPoster {
    public StartPageSource pageAdapter;
    private final NewsCategoryBar owner;
    private AdapterItem currentTab;
    /**
     * Header offset plus threshold offset, in pixels. When hideOnScroll is set, a tab top at or
     * below this line hides the flag.
     */
    private final int threshold;
    public boolean enabled;
    public boolean visible;
    // -1: no tab or tab not shown, -2: tab scrolled above the top
    private int anchorTop = -1;
    /**
     * When false, the enabled flag alone decides visibility.
     */
    public boolean hideOnScroll = true;
    /**
     * Shared with the PositionObserver and reused by getVisibleRect, so no Rect is allocated per
     * position change.
     */
    private Rect tmpRect = new Rect();
    private final Runnable refreshTask = new RefreshTask2(this);

    public ToolbarLanguageController(Context context, NewsCategoryBar owner2) {
        owner = owner2;
        Resources res = context.getResources();
        int top = res.getDimensionPixelSize(R.dimen.start_page_header_offset);
        threshold = top + res.getDimensionPixelSize(R.dimen.toolbar_language_threshold_offset);
    }

    private void setTab(AdapterItem tab) {
        // Setting the same tab again does nothing, so no second observer is added.
        if (tab != currentTab) {
            if (currentTab != null) {
                currentTab.events.removePositionObserver(this);
            }
            currentTab = tab;
            if (currentTab == null) {
                anchorTop = -1;
            } else {
                VisibilityTracker tracker = currentTab.events;
                // The state is computed right away, so anchorTop matches the new tab without
                // waiting for a scroll.
                tracker.observers.put(this, new PositionObserver(tracker, this, tmpRect));
                onPositionChanged(currentTab, currentTab.events.getState());
            }
        }
    }

    private void scheduleRefresh() {
        // Posting runs updateTab later on the UI thread instead of inside the range callback; each
        // range event queues another run.
        UiThreads.post(refreshTask);
    }

    public final void updateTab() {
        StartPageSource adapter = pageAdapter;
        if (adapter == null || adapter.getSize() == 0) {
            setTab(null);
        } else {
            // Only the first item is ever tracked.
            setTab(adapter.getItemList().get(0));
        }
    }

    public final void onItemRangeRemoved(int start, int count) {
        scheduleRefresh();
    }

    public final void onItemRangeInserted(int start, List<AdapterItem> items) {
        scheduleRefresh();
    }

    public final void post(Runnable task) {
        if (visible) {
            NewsCategoryBar bar = owner;
            bar.pendingActions.add(task);
            // The animating flag stops a second post from starting another animator while one is
            // already running. The animator goes from 0 to 1 and back to 0 over 600 ms. Its
            // listener gets the primary dark colour as end and black_54 as start.
            if (!bar.animating) {
                ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f, 0.0f);
                animator.setDuration(600);
                int start = ColorCompat.getColor(
                        bar.settingsButton.getContext(), R.color.black_54);
                int end = ThemeColors.getPrimaryDarkColor();
                ArgbEvaluator argbEvaluator = new ArgbEvaluator();
                ColorAnimatorListener colorAnimatorListener = new ColorAnimatorListener(
                        bar, argbEvaluator, end, start);
                animator.addUpdateListener(colorAnimatorListener);
                FadeAnimatorListener fadeAnimatorListener = new FadeAnimatorListener(bar);
                animator.addListener(fadeAnimatorListener);
                bar.animating = true;
                animator.start();
            }
        } else {
            // While hidden, the task runs at once, on the caller's thread.
            task.run();
        }
    }

    public final void onPositionChanged(AdapterItem item, int state) {
        if (currentTab == item) {
            if (state == ItemPosition.BEFORE_VISIBLE) {
                // -2 keeps the flag visible, because it is neither -1 nor at or above the
                // threshold.
                anchorTop = -2;
            } else if (state == ItemPosition.NOT_TRACKED || state == ItemPosition.AFTER_VISIBLE) {
                anchorTop = -1;
            } else if (state == ItemPosition.ON_SCREEN) {
                Rect visible = tmpRect;
                if (!item.events.getVisibleRect(visible)) {
                    anchorTop = -1;
                } else {
                    anchorTop = visible.top;
                    // A rect cut off at the top gives a negative top. That value is clamped to -2
                    // so that, for example, a top of -1 is not mistaken for the "not shown"
                    // marker.
                    if (anchorTop < 0) {
                        anchorTop = -2;
                    }
                }
            }
            updateVisibility();
        }
    }

    public final void updateVisibility() {
        boolean newVisible;
        if (!enabled) {
            newVisible = false;
        } else if (hideOnScroll && (anchorTop == -1 || anchorTop >= threshold)) {
            newVisible = false;
        } else {
            newVisible = true;
        }
        // An event is posted only on a change; NotificationState.of may reuse its shared instance.
        if (visible != newVisible) {
            visible = newVisible;
            EventBus.post(NotificationState.of(visible));
        }
    }

    public final void onItemRangeChanged(int start, List<AdapterItem> items) {
        scheduleRefresh();
    }
}
