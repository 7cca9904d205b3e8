/*
 * Hands back an Activity only while it is alive. It keeps a weak reference only when the given
 * context is an Activity, so holding this object never keeps the Activity from being collected;
 * any other context always yields null.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.lang.ref.WeakReference;

public final class ActivityRef {
    private final WeakReference<Activity> activityRef;

    public ActivityRef(Context context) {
        if (context instanceof Activity) {
            this.activityRef = new WeakReference<>((Activity) context);
        } else {
            this.activityRef = null;
        }
    }

    @TargetApi(17)
    public final Activity getActivity() {
        Activity activity = null;
        if (this.activityRef != null) {
            activity = this.activityRef.get();
            // On API 17 and up, an Activity that has been destroyed but not yet collected also
            // yields null; below API 17 only collection does.
            if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                activity = null;
            }
        }
        return activity;
    }
}
