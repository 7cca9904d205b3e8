package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Reads the id of the device's main account in the background once the contacts permission
 * (which also grants reading the accounts) is given, so that compressed pages that asked for it
 * get it without waiting. A new start drops a read still running.
 */
public final class PendingTaskManager {
    private final Context context;
    /** The read running now, or null. */
    public AsyncTask<Void, Void, String> pendingTask;
    /** The account id read last, or null when there is none (or it was not read yet). */
    public String accountId;

    public PendingTaskManager(Context context) {
        this.context = context;
    }

    public final void start() {
        UiThreads.init();
        pendingTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return new AccountManager(context).getAccountId();
            }

            @Override
            protected void onPostExecute(String result) {
                if (pendingTask == this) {
                    pendingTask = null;
                    accountId = result;
                }
            }
        };
        pendingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
