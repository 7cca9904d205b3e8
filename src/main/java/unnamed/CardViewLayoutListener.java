/*
 * On each global layout pass, measures the CardView's content view in the card's own coordinates
 * and keeps the result in visibleRect, invalidating the card only when that rectangle changes.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.view.ViewTreeObserver;

import com.opera.android.custom_views.CardView;

public final class CardViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CardView cardView;
    private final Rect tempRect;
    public final Rect visibleRect;

    private CardViewLayoutListener(CardView view) {
        this.cardView = view;
        this.visibleRect = new Rect();
        this.tempRect = new Rect();
    }

    public CardViewLayoutListener(CardView view, byte b) {
        this(view);
    }

    public final void onGlobalLayout() {
        // Until the content view is laid out, nothing is measured and visibleRect keeps its old
        // value.
        if (ViewCompat.isLaidOut(CardView.getContentView(this.cardView))) {
            CardView.getContentView(this.cardView).getDrawingRect(this.tempRect);
            this.cardView.offsetDescendantRectToMyCoords(CardView.getContentView(this.cardView), this.tempRect);
            // Comparing first avoids a redraw on every layout pass.
            if (!this.tempRect.equals(this.visibleRect)) {
                this.visibleRect.set(this.tempRect);
                this.cardView.invalidate();
            }
        }
    }
}
