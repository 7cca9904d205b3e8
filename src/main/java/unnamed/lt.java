package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

/**
 * Base of the background services that work through queued intents one at a time (the support
 * library's JobIntentService): a(context, cls, jobId, intent) queues an intent, a(intent) handles
 * one on a background thread.
 */
public abstract class lt extends JobIntentService {
    public static void a(Context context, Class<?> cls, int jobId, Intent intent) {
        enqueueWork(context, cls, jobId, intent);
    }

    protected abstract void a(Intent intent);

    @Override
    protected final void onHandleWork(Intent intent) {
        a(intent);
    }
}
