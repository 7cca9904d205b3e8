/*
 * Runnable that marks adapter position 0 as changed, so the first item is rebound, but only when
 * its presenter's list has an adapter. StartPagePresenter.scrollToTop uses it as the default
 * completion action.
 */
package unnamed;

final class NotifyFirstItemRunnable implements Runnable {
    private final StartPagePresenter owner;

    NotifyFirstItemRunnable(StartPagePresenter startPagePresenter) {
        owner = startPagePresenter;
    }

    @Override
    public final void run() {
        StartPagePresenter presenter = owner;
        if (presenter.recyclerView.getAdapter() != null) {
            presenter.recyclerView.getAdapter().notifyItemChanged(0);
        }
    }
}
