/*
 * Finds the anchor by id in the activity on every call, so a view added or replaced later is
 * picked up. The result is null when no view has that id.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public final class ResourceHintAnchor implements HintAnchor {

    private final Activity activity;

    private final int viewId;

    public ResourceHintAnchor(Activity activity, int viewId) {
        this.activity = activity;
        this.viewId = viewId;
    }

    @Override
    public final View getAnchorView() {
        return activity.findViewById(viewId);
    }
}
