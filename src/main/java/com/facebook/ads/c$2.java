/*
 * Expand animation for the c view. It grows the view's width linearly from a to b.
 */
package com.facebook.ads;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class c$2 extends Animation {

    final int b;
    final c c;
    final int a;

    c$2(c adChoicesView, int start, int end) {
        this.c = adChoicesView;
        this.a = start;
        this.b = end;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        final int newWidth = (int)(this.a + (this.b - this.a) * interpolatedTime);
        this.c.getLayoutParams().width = newWidth;
        this.c.requestLayout();
        // The label gets only the added width. For example, a=40 and b=100 at time 0.5 give a view
        // width of 70 and a label width of 30.
        this.c.d.getLayoutParams().width = newWidth - this.a;
        this.c.d.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
