/*
 * Stores the signed-in user's id from a user-info reply in the presenter; an error leaves the
 * field null.
 */
package unnamed;

final class SessionListener implements UserInfoCallback {
    final CommentListPresenter presenter;

    SessionListener(CommentListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(UserContent data) {
        this.presenter.userName = data.user.id;
    }

    @Override
    public final void onError(Exception e) {
    }
}
