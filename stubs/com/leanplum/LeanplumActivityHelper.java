/*
 * Stand-in for the Leanplum SDK (a marketing-message service that cannot be reached here): only
 * the members the app calls. Nothing is sent anywhere; postponed actions run when an activity of the app is resumed.
 */
package com.leanplum;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.leanplum.callbacks.PostponableAction;

import java.util.ArrayList;
import java.util.List;

public final class LeanplumActivityHelper {
    private static Activity resumed;
    private static final List<PostponableAction> pending = new ArrayList<>();

    public static void enableLifecycleCallbacks(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) {
                List<PostponableAction> actions;
                synchronized (LeanplumActivityHelper.class) {
                    resumed = activity;
                    actions = new ArrayList<>(pending);
                    pending.clear();
                }
                for (PostponableAction action : actions) {
                    action.run();
                }
            }
            @Override public void onActivityPaused(Activity activity) {
                synchronized (LeanplumActivityHelper.class) {
                    if (resumed == activity) {
                        resumed = null;
                    }
                }
            }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /** Runs the action now if an activity is in front, else when the next one is resumed. */
    public static void queueActionUponActive(PostponableAction action) {
        synchronized (LeanplumActivityHelper.class) {
            if (resumed == null) {
                pending.add(action);
                return;
            }
        }
        action.run();
    }
}
