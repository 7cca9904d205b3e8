/*
 * Pairs a weakly held start page tab with the key it was built for; garbage collection may clear
 * the tab while the key remains.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakTabEntry {
    public final Object key;
    public final WeakReference<StartPageSource> tabRef;

    public WeakTabEntry(StartPageSource tab, Object key) {
        this.tabRef = new WeakReference(tab);
        this.key = key;
    }
}
