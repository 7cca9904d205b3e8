/*
 * Posts each state change to the menu as an OperaMenu$4, which shows or hides the news badge; the
 * int argument is ignored.
 */
package com.opera.android;

import unnamed.StateListener;

public final class OperaMenu$1 extends StateListener
{
    final  OperaMenu menu;
    
    OperaMenu$1(final OperaMenu menu) {
        this.menu = menu;
    }
    
    @Override
    public final void onStateChanged(final boolean active, final int unused) {
        this.menu.post(new OperaMenu$4(this.menu, active));
    }
}
