/*
 * Collapse animation for c. It shrinks the view's width linearly from a to b.
 */
package com.facebook.ads;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class c$4 extends Animation {

    final int b;

    final c c;
    final int a;

    c$4(c adChoicesView, int start, int end) {
        this.c = adChoicesView;
        this.a = start;
        this.b = end;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        int newWidth = (int)(this.a + (this.b - this.a) * interpolatedTime);
        this.c.getLayoutParams().width = newWidth;
        this.c.requestLayout();
        // The label width is the part above b, so it reaches 0 at the end. For example, a=108 and
        // b=40 at time 0.5 give a view width of 74 and a label width of 34.
        this.c.d.getLayoutParams().width = newWidth - this.b;
        this.c.d.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
