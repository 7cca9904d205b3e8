package unnamed;

import android.content.Context;

import androidx.work.WorkManager;

/**
 * Sets up the work manager for the application before work is scheduled, since
 * {@link WorkManager#getInstance()} takes no context.
 */
public final class ContextHelper {
    private static boolean initialized;

    private ContextHelper() {
    }

    /** Sets the work manager up for the application of the context. */
    public static synchronized void initialize(Context context) {
        WorkManager.initialize(context);
        initialized = true;
    }

    /** Sets the work manager up unless that was done before. */
    public static synchronized void ensureInitialized(Context context) {
        if (!initialized) {
            initialize(context);
        }
    }
}
