/*
 * Runnable that jumps its presenter's list back to position 0 with no completion action. It then
 * starts a load that is not user-requested, so the refresh header's spinner is not started.
 */
package unnamed;

final class ResetScrollRunnable implements Runnable {
    private final StartPagePresenter owner;

    ResetScrollRunnable(StartPagePresenter startPagePresenter) {
        owner = startPagePresenter;
    }

    @Override
    public final void run() {
        StartPagePresenter presenter = owner;
        presenter.scrollContainer.scrollToPosition(0, 0, null);
        presenter.loadContent(null, false);
    }
}
