/*
 * Runs page screenshot loads one at a time. enqueue appends a QueueEntry and starts it if the
 * queue was empty. postLoad hides the page and posts a ShowPageTask to the UI thread. That task's
 * result calls finishLoad, which drops the head entry and starts the next one. While loads run, a
 * reusable page from the active tab is held as currentPage and the view is kept INVISIBLE instead
 * of GONE; both are restored when the queue empties.
 */
package unnamed;

import android.view.View;

import java.util.LinkedList;
import java.util.List;

public abstract class PageLoader implements PageFactory {

    protected final View view;

    /**
     * The head entry is the one being captured; it stays in the queue until advanceQueue removes
     * it.
     */
    private final List<QueueEntry> queue = new LinkedList<>();

    boolean hiddenForLoad;

    /**
     * Set by BasePage.select when a show is requested during a load, so that finishLoad shows the
     * page afterwards.
     */
    boolean deferred;

    BasePage currentPage;

    protected PageLoader(View view) {
        this.view = view;
    }

    /**
     * Advances the load queue; once it is empty, the previously current page and the view visibility are restored.
     */
    static void finishLoad(PageLoader loader) {
        if (!loader.advanceQueue()) {
            if (loader.currentPage != null) {
                loader.currentPage.onHide();
                if (loader.deferred) {
                    loader.currentPage.onShow();
                    loader.deferred = false;
                }
                loader.currentPage = null;
            }
            if (loader.hiddenForLoad) {
                // The view reverts to GONE only if nothing else made it visible during the load.
                if (loader.view.getVisibility() == View.INVISIBLE) {
                    loader.view.setVisibility(View.GONE);
                }
                loader.hiddenForLoad = false;
            }
        }
    }

    private void postLoad(final QueueEntry queueEntry) {
        queueEntry.page.onHide();
        UiThreads.post(new ShowPageTask(this, queueEntry));
    }

    private synchronized boolean advanceQueue() {
        queue.remove(0);

        if (queue.isEmpty()) {
            return false;
        }

        postLoad(queue.get(0));
        return true;
    }

    /**
     * Factory method - create a new page.
     */
    public abstract BasePage newPage(boolean incognito);

    public abstract boolean isReusable(Page page);

    public abstract View getCaptureView();

    protected final BasePage openPage(boolean incognito) {
        BasePage page = newPage(incognito);
        page.refreshTitle();
        return page;
    }

    protected final synchronized void enqueue(final BasePage page, final ResultListener2 callback) {
        final QueueEntry queueEntry = new QueueEntry(page, callback);
        queue.add(queue.size(), queueEntry);
        // Only an entry that lands in an empty queue starts a load; later entries wait for
        // advanceQueue.
        if (queue.size() <= 1) {
            Page active = null;
            Tab activeTab = AppContext.getTabManager().activeTab;
            if (activeTab != null) {
                active = activeTab.getPage();
            }
            if (active != null && isReusable(active)) {
                currentPage = (BasePage) active;
                currentPage.onActivate();
            }

            if (view.getVisibility() == View.GONE) {
                // INVISIBLE, unlike GONE, keeps the view in layout while it stays hidden.
                view.setVisibility(View.INVISIBLE);
                hiddenForLoad = true;
            }
            postLoad(queueEntry);
        }
    }
}
