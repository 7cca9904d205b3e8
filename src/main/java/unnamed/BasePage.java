/*
 * Base for pages that a PageLoader captures. load hands the page to its owner's queue. select and
 * deselect read and change the loader's currentPage and deferred fields, which finishLoad reads
 * once the queue empties. The cached title is recomputed by computeTitle and pushed to the
 * listener, both on demand and when a page change event selects the page.
 */
package unnamed;

/**
 * All page change events must be passed to this, or
 * for instance page titles will not be updated properly.
 */
public abstract class BasePage implements Page, PageChangeListener {

    final PageLoader owner;

    protected LabelListener listener;

    protected String title;

    protected BasePage(PageLoader owner) {
        this.owner = owner;
    }

    private void fetchTitle() {
        title = computeTitle();
        if (listener != null) {
            listener.onLabelChanged(title);
        }
    }

    @Override
    public final void load(ResultListener2 loadCallback) {
        owner.enqueue(this, loadCallback);
    }

    @Override
    public final void setListener(LabelListener listener) {
        this.listener = listener;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final void select() {
        // With no current page held by a load, the page is shown at once. Otherwise it becomes the
        // current page with a deferred show, which finishLoad performs (onHide, then onShow) after
        // the last capture.
        if (owner.currentPage == null) {
            onHide();
            onShow();
            return;
        }
        owner.currentPage = this;
        owner.deferred = true;
    }

    @Override
    public void deselect() {
        // There are three outcomes. If this page is current with a deferred show pending, the show
        // is dropped and the page stops being current. If it is current with no show pending,
        // onDeactivate runs and it stops being current. Otherwise both onDeactivate and onActivate
        // run.
        if (!owner.deferred || owner.currentPage != this) {
            onDeactivate();
        } else {
            owner.deferred = false;
        }
        if (owner.currentPage != this) {
            onActivate();
        } else {
            owner.currentPage = null;
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public boolean isBlocked() {
        return false;
    }

    /**
     * Reloads and sets the page title - listener will be notified if necessary.
     */
    protected final void refreshTitle() {
        fetchTitle();
    }

    public abstract void onShow();

    public abstract void onHide();

    public abstract void onActivate();

    public abstract void onDeactivate();

    /**
     * Implementations return their current title.
     */
    public abstract String computeTitle();

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The title is recomputed before the key is reported, so the listener has the fresh title
        // before it hears of the selection.
        fetchTitle();
        if (listener != null) {
            listener.onLabelSelected(getKey());
        }
    }
}
