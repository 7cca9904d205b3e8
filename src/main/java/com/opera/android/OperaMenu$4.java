/*
 * Shows or hides the badge of the news row as a task posted to the menu. It looks the row up under
 * main_menu_items on every run, because updateMenuItems recreates the rows. It does nothing when
 * no news row is found, and uses GONE rather than INVISIBLE when hiding.
 */
package com.opera.android;

import android.view.View;

final class OperaMenu$4 implements Runnable
{
    final  OperaMenu menu;
    final  boolean visible;
    
    OperaMenu$4(final OperaMenu menu, final boolean visible) {
        this.menu = menu;
        this.visible = visible;
    }
    
    @Override
    public final void run() {
        final View viewById = this.menu.findViewById(R.id.main_menu_items).findViewById(R.id.menu_item_news);
        if (viewById != null) {
            final View viewById2 = viewById.findViewById(R.id.menu_item_badge);
            int visible;
            if (this.visible) {
                visible = View.VISIBLE;
            }
            else {
                visible = View.GONE;
            }
            viewById2.setVisibility(visible);
        }
    }
}
