/*
 * Gesture listener that forwards a confirmed single tap on an ExtraClickCardView to that view's
 * extra click listener, if one is set.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.opera.android.custom_views.ExtraClickCardView;

public final class CardTapListener extends GestureDetector.SimpleOnGestureListener {
    final ExtraClickCardView cardView;

    private CardTapListener(ExtraClickCardView view) {
        this.cardView = view;
    }

    /**
     * The byte argument is unused.
     */
    public CardTapListener(ExtraClickCardView view, byte b) {
        this(view);
    }

    public final boolean onSingleTapConfirmed(MotionEvent e) {
        if (ExtraClickCardView.getExtraClickListener(this.cardView) != null) {
            ExtraClickCardView.getExtraClickListener(this.cardView).onClick(this.cardView);
        }
        // The tap is reported as consumed even when no listener exists.
        return true;
    }
}
