/*
 * Scrolls InAppropriatePopup's scroll view so the given text field sits the feedback scroll offset
 * below the top. PopupTextWatcher posts it when a field gains focus, so it runs after pending view
 * work.
 */
package unnamed;

import com.opera.android.custom_views.ObservableEditText;
import com.opera.android.recommendations.feedback.InAppropriatePopup;

final class PopupScrollRunnable implements Runnable {
    private final PopupTextWatcher watcher;
    private final ObservableEditText text;

    PopupScrollRunnable(PopupTextWatcher watcher, ObservableEditText text) {
        this.watcher = watcher;
        this.text = text;
    }

    @Override
    public final void run() {
        InAppropriatePopup.getScrollView(this.watcher.popup).smoothScrollTo(0, this.text.getTop() - this.text.getResources().getDimensionPixelSize(R.dimen.feedback_scroll_offset));
    }
}
