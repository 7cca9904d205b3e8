/*
 * Event-bus subscriber that keeps the presenter's user id in step with sign-in: signing in fetches
 * the id, and signing out clears it.
 */
package unnamed;

final class CommentSignInSubscriber {
    final CommentListPresenter presenter;

    private CommentSignInSubscriber(CommentListPresenter presenter) {
        this.presenter = presenter;
    }

    CommentSignInSubscriber(CommentListPresenter presenter, byte marker) {
        this(presenter);
    }

    @Subscribe
    public final void onSessionChanged(SyncStatusChangedEvent e) {
        AppContext.getAccountState();
        if (AccountState.isSignedIn()) {
            this.presenter.ensureBoard();
        } else {
            this.presenter.userName = null;
        }

    }
}
