/*
 * Runnable that passes the stored Application to AppsFlyerTracker.initialize when run, so tracker
 * setup can be scheduled as a task.
 */
package unnamed;

import android.app.Application;

public final class AppInitTask implements Runnable {

    private final Application application;

    public AppInitTask(Application application) {
        this.application = application;
    }

    @Override
    public final void run() {
        AppsFlyerTracker.initialize(this.application);
    }
}
