/*
 * Blinks a tab bar button 50 ms after scheduleUpdate, using the latest value given.
 */
package unnamed;

import com.opera.android.TabBar;

public final class DelayedUpdater implements Runnable {
    final TabBar tabBar;
    private int pendingValue;

    public DelayedUpdater(TabBar tabBar) {
        this.tabBar = tabBar;
    }

    public DelayedUpdater(TabBar tabBar, byte b) {
        this(tabBar);
    }

    public final void scheduleUpdate(int value) {
        this.pendingValue = value;
        // A second call before the run posts another run without cancelling the first, and both
        // use the newest value.
        this.tabBar.postDelayed(this, 50L);
    }

    @Override
    public final void run() {
        TabBar.blinkButton(this.tabBar, this.pendingValue);
    }
}
