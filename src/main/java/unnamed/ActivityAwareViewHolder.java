/*
 * Base holder for ad items that keeps a process-wide ActivityTracker told which bound holders
 * exist, so WebViews inside them can be paused and resumed with their activity. The tracker is
 * created lazily from the first item view whose context leads to an Activity, and it is registered
 * on that activity's Application. Binding adds the holder to the tracker's set and unbinding
 * removes it. While bound, an item that defers its impression gets a ReloadListener callback,
 * which unbind clears again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;

public abstract class ActivityAwareViewHolder extends BaseItemHolder {

    public static final int generatedId;

    private static final String TAG = ActivityAwareViewHolder.class.getSimpleName();

    /**
     * Set and cleared only by ActivityTracker, which uses it so the same holder is not paused or
     * resumed twice in a row.
     */
    boolean paused;
    private static ActivityTracker sActivityTracker;

    AdAdapterItem item2;
    private final TextView textView = null;

    static {
        generatedId = ViewUtils.generateViewId();
    }

    protected ActivityAwareViewHolder(View itemView) {
        super(itemView);
        registerLifecycle(itemView);
    }

    static Activity findActivity(View view) {
        Activity activity;
        // Walks the chain of base contexts, since a view's context may be a wrapper around the
        // Activity; returns null when the chain ends without one, e.g. for an application context.
        for (Context context = view.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                return activity;
            }
        }
        activity = null;
        return activity;
    }

    private static void registerLifecycle(View view) {
        // Once the tracker exists this is a no-op; if no Activity is found the tracker stays null
        // and the next bind tries again.
        if (sActivityTracker == null) {
            Activity findActivity = findActivity(view);
            if (findActivity != null) {
                sActivityTracker = new ActivityTracker((byte) 0);
                findActivity.getApplication().registerActivityLifecycleCallbacks(sActivityTracker);
            }
        }
    }

    @Override
    protected void onUnbind() {
        // The tracker is null when no Activity was ever reachable, and then there is nothing to
        // remove.
        if (sActivityTracker != null) {
            sActivityTracker.viewHolders.remove(this);
        }
        if (this.item2 != null) {
            this.item2.setCallback((AdCallback2) null);
            this.item2 = null;
        }
        super.onUnbind();
    }

    @Override
    protected void bind(AdapterItem adapterItem) {
        super.bind(adapterItem);
        // Repeated here because the constructor's attempt does nothing when no Activity was
        // reachable at that time.
        registerLifecycle(this.itemView);
        if (sActivityTracker != null) {
            sActivityTracker.viewHolders.add(this);
        }
        // The cast means only AdAdapterItem instances may be bound here; any other item throws
        // ClassCastException.
        this.item2 = (AdAdapterItem) adapterItem;
        if (this.item2.reportsImpressionLater()) {
            this.item2.setCallback(new ReloadListener(this));
        }
    }

}
