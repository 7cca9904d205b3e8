/*
 * Adapts a HostActivity to the FragmentHost2 contract so fragment code can reach the activity.
 * Each override forwards to the one activity given to the constructor, which is also passed to the
 * superclass. Window queries read the activity's current Window on every call instead of caching
 * it, so they reflect whether a window or decor view exists at that moment. Lifecycle is judged by
 * isFinishing, and permission checks go through PermissionUtils with the activity as the context.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import java.io.PrintWriter;

final class ActivityHost extends FragmentHost2 {
    final HostActivity activity;

    public ActivityHost(HostActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final View findViewById(int i) {
        return activity.findViewById(i);
    }

    @Override
    public final Object getHost() {
        return activity;
    }

    @Override
    public final void attachFragment(Fragment fragment) {
        activity.onAttachFragment(fragment);
    }

    @Override
    public final void startActivityFromFragment(Fragment fragment, Intent intent, int i, Bundle bundle) {
        activity.startActivityFromFragment(fragment, intent, i, bundle);
    }

    @Override
    public final void startIntentSenderFromFragment(Fragment fragment, IntentSender intentSender, int i, Intent intent, int i2, int i3, int i4, Bundle bundle) throws IntentSender.SendIntentException {
        activity.startIntentSenderFromFragment(fragment, intentSender, i, intent, i2, i3, i4, bundle);
    }

    @Override
    public final void dump(String str, PrintWriter printWriter, String[] strArr) {
        // The file descriptor argument is passed as null; only the prefix, writer and arguments
        // reach the activity.
        activity.dump(str, null, printWriter, strArr);
    }

    @Override
    public final boolean isActive() {
        // Active means not finishing, so a finishing activity reports inactive even while it is
        // still on screen.
        return !activity.isFinishing();
    }

    @Override
    public final boolean hasPermission(String permission) {
        return PermissionUtils.hasPermission(activity, permission);
    }

    @Override
    public final boolean isAttached() {
        Window window = activity.getWindow();
        // Attached only when a window exists and its decor view has already been created;
        // peekDecorView returns null rather than creating it.
        return (window == null || window.peekDecorView() == null) ? false : true;
    }

    @Override
    public final LayoutInflater getLayoutInflater() {
        // Returns a clone of the activity's inflater bound to the activity as context, so callers
        // get their own instance.
        return activity.getLayoutInflater().cloneInContext(activity);
    }

    @Override
    public final boolean hasWindow() {
        return activity.getWindow() != null;
    }

    @Override
    public final int getWindowAnimations() {
        Window window = activity.getWindow();
        // With no window, 0 is returned as the animation resource.
        return window == null ? 0 : window.getAttributes().windowAnimations;
    }

    @Override
    public final void invalidateOptionsMenu() {
        activity.supportInvalidateOptionsMenu();
    }

    @Override
    public final void
    requestPermissionsFromFragment(Fragment fragment, String[] strArr, int i) {
        activity.requestPermissionsFromFragment(fragment, strArr, i);
    }
}
