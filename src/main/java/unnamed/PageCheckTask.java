/*
 * Runnable that holds a tab weakly, records its URL and data-savings mode when built, and runs the
 * subclass's execute. isStillCurrent lets execute confirm that the same tab is still active, still
 * a web page and unchanged before acting.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;

abstract class PageCheckTask implements Runnable {
    private final WeakReference<Tab> pageRef;
    private final String pageUrl;
    private final boolean wasDataSavings;

    abstract void execute();

    PageCheckTask(Tab page) {
        this.pageRef = new WeakReference<>(page);
        this.wasDataSavings = page.usesDataSavings();
        this.pageUrl = page.getUrl();
    }

    final boolean isStillCurrent(Tab tab) {
        return tab.isActive() && tab == this.pageRef.get() && tab.isWebPage() && !TextUtils.isEmpty(this.pageUrl) && this.pageUrl.equals(tab.getUrl()) && this.wasDataSavings == tab.usesDataSavings();
    }

    @Override
    public final void run() {
        execute();
    }
}
