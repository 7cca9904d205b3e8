/*
 * Runs the camera manager's autoFocus on a background thread: run() hands this AsyncTask to
 * AsyncTaskHelper.executeSafely, and doInBackground makes the focus call.
 */
package unnamed;

import android.os.AsyncTask;

final class FocusTask extends AsyncTask<Object,Object,Object> implements Runnable {
    final CameraManager manager;

    FocusTask(CameraManager manager) {
        this.manager = manager;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        manager.autoFocus();
        return null;
    }

    @Override
    public final void run() {
        // Android lets an AsyncTask instance execute only once, so each FocusTask serves a single
        // run().
        AsyncTaskHelper.executeSafely(this, new Object[0]);
    }
}
