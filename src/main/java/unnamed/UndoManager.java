/*
 * Queues undo-bar items and shows them one at a time on a single bar controller. enqueue shows an
 * item at once when the bar is set, enabled and idle, and otherwise queues it; an immediate item
 * goes to the front and the current one is dismissed. When a bar goes away, scheduleNext posts
 * showNextTask after a delay if anything is pending, and that task clears the current item and
 * shows the queue head. With nothing pending, the current item is cleared directly. The
 * UndoCallbacks listener ties the bar's hide events back into this cycle.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.opera.android.undo.OperaUndoBarView;

import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public final class UndoManager {

    public final Activity activity;

    private final UndoCallbacks listener = new UndoCallbacks(this);

    /**
     * Items wait here while no bar is attached or the manager is disabled; hasPending reports
     * false while disabled, even with a non-empty queue.
     */
    public final List<ToastBuilder> queue = new LinkedList<ToastBuilder>();

    public UndoBarController undoBarView;

    public ToastBuilder currentItem;

    private final Runnable showNextTask = new ShowNextRunnable(this);

    public boolean enabled = true;

    public UndoManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * The listener is attached for each item, so the bar's hide events reach this manager.
     */
    private void showItem(ToastBuilder item) {
        currentItem = item;
        undoBarView.listener = listener;
        undoBarView.hideDelayMillis = item.duration;
        // Show the bar and fade it in
        UndoBarController bar = undoBarView;
        bar.undoBarView.bind(bar.undoMessage);
        bar.undoBarView.bind(bar.undoMessage);
        bar.show();
        bar.undoBarView.setVisibility(View.VISIBLE);
        bar.animator.cancel();
        bar.undoBarView.setVisibility(View.VISIBLE);
        bar.animator.alpha(1.0F).setDuration(bar.animationDurationMillis).setListener(new UndoBarShowListener(bar));
        bindItem(item);
    }

    public final void dismissCurrent() {
        undoBarView.hide(true);
        scheduleNext();
    }

    public final void enqueue(ToastBuilder item, boolean immediately) {
        UiThreads.init();
        item.showing = true;
        item.shown = immediately;
        if (undoBarView == null) {
            queue.add(item);
        } else if (!enabled) {
            queue.add(item);
        } else if (currentItem == null) {
            showItem(item);
        } else if (immediately) {
            // At most one immediate item waits at the front: an earlier immediate item still at
            // the head is dropped before the new one takes its place.
            if (queue.size() > 0 && queue.get(0).shown) {
                queue.remove(0);
            }
            queue.add(0, item);
            dismissCurrent();
        } else {
            queue.add(item);
        }
    }

    public final boolean isCurrent(ToastBuilder item) {
        return currentItem != null && currentItem.equals(item);
    }

    final void scheduleNext() {
        if (hasPending()) {
            // Cancelling before posting makes repeated calls collapse into a single pending task.
            UiThreads.cancel(showNextTask);
            UiThreads.postDelayed(showNextTask, 300L);
        } else {
            clearCurrent();
        }
    }

    /**
     * currentItem must already be this item, because the action label and icon are read from
     * currentItem rather than from item.
     */
    public final void bindItem(ToastBuilder item) {
        UndoBarController bar = undoBarView;
        bar.undoMessage = item.text;
        if (bar.undoBarView != null) {
            bar.undoBarView.bind(bar.undoMessage);
        }
        OperaUndoBarView view = (OperaUndoBarView) undoBarView.undoBarView;
        // A long message (the builder's cancelable flag) may take several lines.
        boolean multiline = item.cancelable;
        view.messageView.setSingleLine(!multiline);
        view.messageView.setMaxLines(multiline ? Integer.MAX_VALUE : 1);
        view.messageView.setEllipsize(TextUtils.TruncateAt.END);
        // The builder's message is the action's label and its gravity the action's icon.
        CharSequence label = currentItem.message;
        view.actionButton.setText(label);
        view.refreshLayout();
        int icon = currentItem.gravity;
        Drawable drawable = icon != 0 ? DrawableLoader.load(view.getContext(), icon) : null;
        view.actionButton.setCompoundDrawables2(drawable, null, true);
        view.refreshLayout();
    }

    public final boolean hasPending() {
        return queue.size() > 0 && enabled;
    }

    /**
     * The listener is detached even when no item is current.
     */
    final void clearCurrent() {
        undoBarView.listener = null;

        if (currentItem != null) {
            releaseCurrentCallback();
            currentItem = null;
        }
    }

    /**
     * Requires a non-null currentItem. The callback is told that the bar went away without its
     * action (onShow; onDismiss is the action) and is then nulled, so this happens at most once
     * per item.
     */
    final void releaseCurrentCallback() {
        if (currentItem.callback != null) {
            currentItem.callback.onShow();
            currentItem.callback = null;
        }
    }

    /**
     * Requires a non-empty queue; ShowNextRunnable checks hasPending first.
     */
    public final void showNext() {
        showItem(queue.remove(0));
    }

}
