package unnamed;

import android.os.AsyncTask;

import java.util.concurrent.CountDownLatch;

/**
 * A save of the session (the state of the open tabs) running in the background. Whoever must
 * not go on while it runs waits for {@link #finished}; once done it is no longer the session's
 * save task.
 */
public final class SessionLifecycle extends AsyncTask<Void, Void, Void> {
    public final SessionRestore session;
    private final SessionState2 state;
    /** Counted down when the save ended (or was cancelled before it began). */
    public final CountDownLatch finished = new CountDownLatch(1);

    public SessionLifecycle(SessionRestore session, SessionState2 state) {
        this.session = session;
        this.state = state;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            SessionRestore.saveState(state);
        } finally {
            finished.countDown();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (session.saveTask == this) {
            session.saveTask = null;
        }
    }

    @Override
    protected void onCancelled(Void result) {
        finished.countDown();
        if (session.saveTask == this) {
            session.saveTask = null;
        }
    }
}
