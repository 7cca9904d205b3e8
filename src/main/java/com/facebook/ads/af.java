/*
 * FrameLayout that keeps its measured width between bounds c and b and leaves the height as
 * measured.
 */
package com.facebook.ads;

import android.view.View;
import android.widget.FrameLayout;

public final class af extends FrameLayout {
    public View a;
    private int c;
    private int b;

    @Override
    protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A c of 0 disables the cap. For example, with c=200 and b=50, a width of 300 becomes 200
        // and a width of 30 becomes 50.
        if (this.c > 0 && this.getMeasuredWidth() > this.c) {
            this.setMeasuredDimension(this.c, this.getMeasuredHeight());
        } else if (this.getMeasuredWidth() < this.b) {
            this.setMeasuredDimension(this.b, this.getMeasuredHeight());
        }
    }

    protected af() {
        super(null);
    }
}
