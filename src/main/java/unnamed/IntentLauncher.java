/*
 * Starts activities for a result on behalf of a weakly held activity and routes each result to the
 * callback registered under its request code. launchIntent takes a code from a counter shared by
 * all launchers, starts the intent, and records the callback together with a -2 marker in
 * callbackErrors. onActivityResult removes both entries before calling the callback. restoreState
 * refills only callbackErrors from a saved bundle.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.lang.ref.WeakReference;

public final class IntentLauncher {
    /**
     * Shared by all instances and cycles through 0 to 99, so request codes always fall between
     * 2000 and 2099.
     */
    private static int requestCounter = 0;

    public final Context appContext;
    public final SparseArray<IntentResultCallback> callbacks;
    public final SparseIntArray callbackErrors = new SparseIntArray();
    /**
     * Held weakly so the launcher does not keep the activity alive; once the activity is
     * collected, every launch fails.
     */
    private final WeakReference<Activity> activityRef;

    public IntentLauncher(Activity activity) {
        this.appContext = activity.getApplicationContext();
        this.callbacks = new SparseArray();
        this.activityRef = new WeakReference(activity);
    }

    public static int nextRequestCode() {
        UiThreads.init();
        int code = 2000 + requestCounter;
        // Example: with the counter at 99 the code is 2099 and the counter wraps to 0, so the same
        // code comes back after 100 calls.
        requestCounter = (requestCounter + 1) % 100;
        return code;
    }

    private int launchIntent(Intent intent, IntentResultCallback callback) {
        Activity activity = this.activityRef.get();
        if (activity == null) {
            // -1 marks failure, both here and when no activity can handle the intent.
            return -1;
        }
        int requestCode = nextRequestCode();
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            return -1;
        }
        // The callback is stored only after startActivityForResult succeeds, so a failed launch
        // leaves no entry.
        this.callbacks.put(requestCode, callback);
        this.callbackErrors.put(requestCode, -2);
        return requestCode;
    }

    public final void restoreState(Bundle bundle) {
        if (bundle != null) {
            // The array holds pairs: an even index is a request code and the next index its value.
            // The map is cleared only when the array is non-empty.
            short[] errors = bundle.getShortArray("intent_launcher_callback_errors");
            if (errors != null && errors.length > 0) {
                this.callbackErrors.clear();
                for (int i = 0; i < errors.length; i += 2) {
                    this.callbackErrors.put(errors[i], (int) errors[i + 1]);
                }
            }
        }
    }

    public final boolean launch(Intent intent, IntentResultCallback callback) {
        // True only when the intent was started, since real request codes are never negative.
        return launchIntent(intent, callback) >= 0;
    }

    /**
     * Hands an activity result to the callback stored for its request code, once; false when no
     * launch of this launcher waits for that code.
     */
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResultCallback callback = this.callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        // Removed before the callback runs, so a repeated result for the same code returns false.
        this.callbacks.remove(requestCode);
        this.callbackErrors.delete(requestCode);
        callback.onResult(this, resultCode, data);
        return true;
    }
}
