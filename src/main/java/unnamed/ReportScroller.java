/*
 * Smooth scroller for a horizontal HScrollLinearLayoutManager: scrolling speed and the target
 * offset both take a value from the manager, and scroll vectors come from the manager itself.
 */
package unnamed;

import android.support.v7.widget.RecyclerView.LayoutManager;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.facebook.ads.internal.view.HScrollLinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

public final class ReportScroller extends LinearSmoothScroller {
    final HScrollLinearLayoutManager manager;

    public ReportScroller(HScrollLinearLayoutManager hScrollLinearLayoutManager, Context context) {
        super(context);
        this.manager = hScrollLinearLayoutManager;
    }

    @Override
    protected final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Returns time per pixel as the manager's value divided by densityDpi, so denser screens
        // spend less time on each pixel.
        return HScrollLinearLayoutManager.a(this.manager) / ((float) displayMetrics.densityDpi);
    }

    @Override
    public final int calculateDxToMakeVisible(View view, int snapPreference) {
        int dx;
        LayoutManager layoutManager = getLayoutManager();
        // A manager that cannot scroll horizontally needs no horizontal move, so dx is 0.
        if (!layoutManager.canScrollHorizontally()) {
            dx = 0;
        } else {
            RecyclerView.LayoutParams recyclerLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The child's decorated bounds are widened by its margins and fitted inside the padded
            // width, and the manager's extra offset is added to the result.
            dx = calculateDtToFit(layoutManager.getDecoratedLeft(view) - recyclerLayoutParams.leftMargin, recyclerLayoutParams.rightMargin + layoutManager.getDecoratedRight(view), layoutManager.getPaddingLeft(), layoutManager.getWidth() - layoutManager.getPaddingRight(), snapPreference) + HScrollLinearLayoutManager.b(this.manager);
        }
        return dx;
    }

    @Override
    protected final int getVerticalSnapPreference() {
        // -1 is SNAP_TO_START, aligning the child's top with the parent's top.
        return -1;
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        return this.manager.computeScrollVectorForPosition(targetPosition);
    }
}
