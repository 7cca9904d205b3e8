/*
 * Schedules the periodic WorkManager job that runs UpdateCheckWorker every checkFrequency seconds.
 * The job requires the battery not to be low, and either any connection or an unmetered one
 * depending on whether the config allows mobile checks. A unique name keeps a single such job.
 * replace swaps in a job with the current settings; otherwise an existing job is kept unchanged.
 */
package unnamed;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.opera.android.prompt.UpdateCheckWorker;

import java.util.concurrent.TimeUnit;

public final class UpdateJobScheduler {
    public static void enqueueUpdateCheck(boolean replace) {
        UpdateCheckResult info = AppContext.getUpdatePromptManager().promptStore.getUpdateConfig();
        NetworkType networkType = info.allowChecksOnMobile ? NetworkType.CONNECTED : NetworkType.UNMETERED;
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.requiredNetworkType = networkType;
        constraintsBuilder.requiresBatteryNotLow = true;
        Constraints constraints = constraintsBuilder.build();
        // WorkManager raises periods shorter than its 15-minute minimum to that minimum.
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(UpdateCheckWorker.class, info.checkFrequency, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build();
        // WorkManager.getInstance() without a context needs WorkManager to have been initialized
        // first.
        ContextHelper.ensureInitialized(AppContext.getContext());
        WorkManager.getInstance().enqueueUniquePeriodicWork("UpdateCheckJob_Periodic", replace ? ExistingPeriodicWorkPolicy.REPLACE : ExistingPeriodicWorkPolicy.KEEP, workRequest);
    }
}
