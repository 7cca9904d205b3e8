/*
 * A scroll view that tells registered BoundsChangeListeners about scroll movement. It keeps its
 * scroll position across saving and restoring state as percentages of its own size, so a different
 * size after restore maps to a proportional position. Saving wraps the superclass state in a
 * Bundle, and restoring posts a runnable that applies the scroll later.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import unnamed.BoundsChangeListener;
import unnamed.ListenerRegistry;

public class ObservableScrollView extends FadingScrollView implements ListenerRegistry {
    private final List<BoundsChangeListener> scrollListeners = new ArrayList<>();

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ObservableScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * False when there is no child or when the first child fits within this view's height.
     */
    private boolean isContentTaller() {
        return getChildCount() > 0 && getChildAt(0).getHeight() > getHeight();
    }

    @Override
    public final void addListener(BoundsChangeListener boundsChangeListener) {
        this.scrollListeners.add(boundsChangeListener);
    }

    @Override
    public final void removeListener(BoundsChangeListener boundsChangeListener) {
        this.scrollListeners.remove(boundsChangeListener);
    }

    /**
     * True when the content can scroll and the view is scrolled away from the top.
     */
    @Override
    public final boolean isAtTop() {
        return isContentTaller() && getScrollY() > 0;
    }

    /**
     * True when the content can scroll and the view is not yet at its largest scroll offset, which
     * is the child height minus the view height.
     */
    @Override
    public final boolean isAtBottom() {
        return isContentTaller() && getScrollY() < getChildAt(0).getHeight() - getHeight();
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
        for (BoundsChangeListener listener : this.scrollListeners) {
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            // Missing keys read as 0, which scrolls back to the origin.
            double scrollXPercent = bundle.getDouble("scrollX_percent", 0.0d);
            double scrollYPercent = bundle.getDouble("scrollY_percent", 0.0d);
            // Posted, so the conversion uses the size the view has when the runnable runs rather
            // than its size at restore time.
            post(new ObservableScrollView$1(this, scrollXPercent, scrollYPercent));
            super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
            return;
        }
        super.onRestoreInstanceState(parcelable);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        // Percentages are written only for a nonzero size, which avoids dividing by zero; a
        // scrollY of 300 with a height of 600 saves 50.0.
        if (getWidth() > 0 && getHeight() > 0) {
            bundle.putDouble("scrollX_percent", ((double) (getScrollX() * 100)) / ((double) getWidth()));
            bundle.putDouble("scrollY_percent", ((double) (getScrollY() * 100)) / ((double) getHeight()));
        }
        return bundle;
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        // Listeners hear only real moves; a call with unchanged coordinates is ignored.
        if (!(left == oldLeft && top == oldTop)) {
            for (BoundsChangeListener boundsChanged : this.scrollListeners) {
                boundsChanged.onBoundsChanged(left, top, oldLeft, oldTop);
            }
        }
    }
}
