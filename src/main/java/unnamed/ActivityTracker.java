/*
 * Application lifecycle callback that pauses and resumes the WebViews inside tracked ad holders
 * when the activity owning each holder's view pauses or resumes. It also forgets holders whose
 * activity is destroyed. Holders are matched to activities by walking each holder's view context
 * with findActivity, and the holder's paused flag makes each transition apply once. Holders are
 * added and removed by ActivityAwareViewHolder's bind and unbind.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Backed by a WeakHashMap, so a holder that is garbage collected drops out even if it was
     * never unbound; iteration order is unspecified.
     */
    final Set<ActivityAwareViewHolder> viewHolders;

    private ActivityTracker() {
        this.viewHolders = Collections.newSetFromMap(new WeakHashMap<>());
    }

    ActivityTracker(byte b) {
        this();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        for (ActivityAwareViewHolder activityAwareViewHolder : this.viewHolders) {
            // Only holders currently marked paused are resumed, so a second resume of the same
            // activity does nothing; forEachView is asked to call WebView::onResume on WebViews
            // under the item view.
            if (activityAwareViewHolder.paused && ActivityAwareViewHolder.findActivity(activityAwareViewHolder.itemView) == activity) {
                activityAwareViewHolder.paused = false;
                ViewUtils3.forEachView(activityAwareViewHolder.itemView, WebView.class, WebView::onResume);
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        for (ActivityAwareViewHolder activityAwareViewHolder : this.viewHolders) {
            // Mirror of the resume loop: each holder is paused at most once until it is resumed
            // again.
            if (!activityAwareViewHolder.paused && ActivityAwareViewHolder.findActivity(activityAwareViewHolder.itemView) == activity) {
                activityAwareViewHolder.paused = true;
                ViewUtils3.forEachView(activityAwareViewHolder.itemView, WebView.class, WebView::onPause);
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // An explicit iterator is needed because removing from the set inside a for-each loop
        // would throw ConcurrentModificationException.
        Iterator<ActivityAwareViewHolder> it = this.viewHolders.iterator();
        while (it.hasNext()) {
            if (ActivityAwareViewHolder.findActivity(it.next().itemView) == activity) {
                it.remove();
            }
        }
    }
}
