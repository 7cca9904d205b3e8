/*
 * Ends the owner's current session if one exists, then starts a new one, so running it restarts
 * the session.
 */
package unnamed;

final class FinishRunnable implements Runnable {
    private final SessionManager owner;

    FinishRunnable(SessionManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SessionManager owner = this.owner;
        if (owner.currentSession != null)
            owner.currentSession.endSession();
        owner.startSession();
    }
}
