/*
 * Owns the PromptStore and links it to scheduling and display. runCheckAsync posts a
 * CheckPromptRunnable to the UI thread, which reads inForeground to choose between the dialog
 * event and PromptActivity. scheduleUpdateCheck either enqueues an immediate one-off check
 * followed by the periodic spawner, or leaves an existing periodic job alone. onUpdateCheckDue,
 * reached when a build check stores changed info, replaces the periodic job.
 */
package unnamed;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.opera.android.prompt.UpdateCheckPeriodicSpawner;
import com.opera.android.prompt.UpdateCheckWorker;

import java.util.Collections;

public final class UpdatePromptManager implements UpdateCheckListener {
    final Context appContext;
    public final PromptStore promptStore;
    public boolean inForeground;

    public UpdatePromptManager(Context applicationContext) {
        // The application context is kept rather than the caller's context, so no activity is held
        // past its life.
        appContext = applicationContext.getApplicationContext();
        // The store gets this manager as its listener, which is how changed build info reaches
        // onUpdateCheckDue.
        promptStore = new PromptStore(this);
    }

    public final void runCheckAsync() {
        UiThreads.post(new CheckPromptRunnable(this));
    }

    public static void scheduleUpdateCheck(boolean immediate) {
        if (immediate) {
            // REPLACE cancels any unfinished work under this name. The spawner runs only after the
            // worker succeeds, as WorkManager chains then() on success.
            WorkRequest updateCheckWork =
                    new OneTimeWorkRequest.Builder(UpdateCheckWorker.class).build();
            WorkRequest updatePeriodicWork =
                    new OneTimeWorkRequest.Builder(UpdateCheckPeriodicSpawner.class).build();
            ContextHelper.ensureInitialized(AppContext.getContext());
            WorkManager.getInstance()
                    .beginUniqueWork("UpdateCheckWorker", ExistingWorkPolicy.REPLACE, updateCheckWork)
                    .then(Collections.singletonList(updatePeriodicWork))
                    .enqueue();
        } else {
            // KEEP leaves an already scheduled periodic job unchanged.
            UpdateJobScheduler.enqueueUpdateCheck(false);
        }
    }

    @Override
    public final void onUpdateCheckDue() {
        UpdateJobScheduler.enqueueUpdateCheck(true);
    }
}
