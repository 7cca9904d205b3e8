package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.opera.android.history.HistoryAdapterView;

/**
 * Ends a swipe that took a history row away: the row's item goes to the view's dismiss listener
 * and the view takes touches again.
 */
public final class SwipeEndListener extends AnimatorListenerAdapter {
    private final HistoryAdapterView view;
    private final View row;

    public SwipeEndListener(HistoryAdapterView view, View row) {
        this.view = view;
        this.row = row;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        row.animate().setListener(null);
        HistoryAdapterView.clearEnding(view);
        HistoryAdapterView.clearDismissing(view);
        HistoryAdapterView.onRowDismissed(view, row);
    }
}
