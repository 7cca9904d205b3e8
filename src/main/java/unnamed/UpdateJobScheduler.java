package unnamed;

import com.opera.android.prompt.UpdateCheckWorker;

import java.util.concurrent.TimeUnit;

public final class UpdateJobScheduler {
    /**
     * When replace is false, an existing periodic job is kept as it is.
     */
    public static void enqueueUpdateCheck(boolean replace) {
        UpdateCheckResult info = AppContext.getUpdatePromptManager().promptStore.getUpdateConfig();
        // Mobile checks only need a connection; otherwise the job waits for an unmetered network.
        NetworkRequirement networkType = info.allowChecksOnMobile ? NetworkRequirement.CONNECTED : NetworkRequirement.UNMETERED;
        JobConstraintsBuilder constraintsBuilder = new JobConstraintsBuilder();
        constraintsBuilder.networkRequirement = networkType;
        constraintsBuilder.requiresBatteryNotLow = true;
        JobConstraints constraints = constraintsBuilder.build();
        // The period comes from the server-provided check frequency, in seconds.
        PeriodicJob workRequest = (PeriodicJob) new PeriodicJobBuilder(UpdateCheckWorker.class, info.checkFrequency, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build();
        JobQueueSetup.initialize(AppContext.getContext());
        JobQueue.getInstance().enqueueUniquePeriodicJob("UpdateCheckJob_Periodic", replace ? PeriodicJobPolicy.REPLACE : PeriodicJobPolicy.KEEP, workRequest);
    }
}
