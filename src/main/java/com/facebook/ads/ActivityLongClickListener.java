/*
 * Long-press handler that sizes the activity's debug overlay to the root layout and flips its
 * enabled flag on each press.
 */
package com.facebook.ads;

import android.view.View;

final class ActivityLongClickListener implements View.OnLongClickListener{

    final AudienceNetworkActivity activity;

    ActivityLongClickListener(AudienceNetworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(final View view) {
        // Returning true consumes the long press even when there is no overlay or root layout to
        // act on.
        if (activity.debugOverlay == null || activity.rootLayout == null) {
            return true;
        }
        // Size the overlay to the root layout and toggle it.
        activity.debugOverlay.setBounds(0, 0, activity.rootLayout.getWidth(), activity.rootLayout.getHeight());
        activity.debugOverlay.setEnabled(!activity.debugOverlay.enabled);
        return true;
    }
}
