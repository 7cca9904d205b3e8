/*
 * After each layout pass, posts a check to the menu's queue. If the menu is still INVISIBLE, the
 * check starts the appear scale animation with the value getPopupWidth returns and then makes the
 * menu VISIBLE. A menu that is already VISIBLE or GONE is left alone, so only a layout while it is
 * hidden this way animates.
 */
package com.opera.android;

import android.view.View;
import unnamed.LayoutCallback2;
import unnamed.ViewScaleAnimator;

public final class OperaMenu$2 implements LayoutCallback2
{
    final  OperaMenu menu;
    
    public OperaMenu$2(final OperaMenu menu) {
        this.menu = menu;
    }
    
    @Override
    public final void onLayout() {
        this.menu.post(new Runnable() {
            @Override
            public final void run() {
                if (OperaMenu$2.this.menu.getVisibility() == View.INVISIBLE) {
                    ViewScaleAnimator.createAppearAnimator(OperaMenu$2.this.menu, OperaMenu$2.this.menu.getPopupWidth()).start();
                    OperaMenu$2.this.menu.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
