/*
 * Listener on c's expand animation. 3000 ms after the expansion ends, it starts a 300 ms collapse
 * by the width that was added, and c$5 clears the flag when that finishes.
 */
package com.facebook.ads;

import android.os.Handler;
import android.graphics.Paint;
import android.view.animation.Animation;

final class c$3 implements Animation.AnimationListener {
    final c a;

    c$3(final c adChoicesView) {
        this.a = adChoicesView;
    }

    @Override
    public final void onAnimationEnd(Animation anim) {
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                if(a.c) {
                    Paint p = new Paint();
                    p.setTextSize(a.d.getTextSize());
                    float textWidth = p.measureText(a.e);
                    // Recomputes the expand delta: 4 density units plus the label's text width.
                    // For example, density 2 and text 60 give 68, so the width shrinks from its
                    // current value to that value minus 68.
                    int to = Math.round(a.b * 4.0F + textWidth);
                    int from = a.getWidth();
                    Animation collapseAnimation = new c$4(a, from, from - to);
                    collapseAnimation.setAnimationListener(new c$5(a));
                    collapseAnimation.setDuration(300L);
                    collapseAnimation.setFillAfter(true);
                    a.startAnimation(collapseAnimation);
                }

            }
        }, 3000L);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {}
}
