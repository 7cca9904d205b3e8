/*
 * Last step of a removal animation, posted by TabBar$Container$3: it detaches the view, which also
 * drops it from items, clears it from removingViews, then runs any end action.
 */
package com.opera.android;

final class TabBar$Container$3$1 implements Runnable {
    final TabBar$Container$3 owner;

    TabBar$Container$3$1(TabBar$Container$3 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.container.removeView(this.owner.view);
        this.owner.container.removingViews.remove(this.owner.view);
        if (this.owner.endAction != null) {
            this.owner.endAction.run();
        }
    }
}
