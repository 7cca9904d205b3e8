/*
 * Rewarded-video event listener bound to an AudienceNetworkActivity through activityRef. Ad events
 * are forwarded to the activity, and the end-activity and error events also finish it. The
 * choose-your-own-ad action swaps in a new rewarded video view built from the event's data bundle,
 * after releasing the old controller and clearing the current content.
 */
package com.facebook.ads;

import android.content.Intent;
import android.view.ViewGroup;

import unnamed.AdActivityView;
import unnamed.ChooseAdEvent;
import unnamed.PlayerEvent;
import unnamed.RewardedVideoEventType;
import unnamed.SessionInfoFactory;
import unnamed.ViewUtils;

final class RewardedVideoEventListener extends DefaultEventListener {

    RewardedVideoEventListener(final AudienceNetworkActivity activity) {
        super(activity);
    }

    @Override
    public final void onAdEvent(final String event) {
        if (activityRef.get() == null) {
            return;
        }

        AudienceNetworkActivity.notifyEvent(activityRef.get(), event);

        if (event.equals(RewardedVideoEventType.REWARDED_VIDEO_END_ACTIVITY.eventName) ||
                event.equals(RewardedVideoEventType.REWARDED_VIDEO_ERROR.eventName)) {
            activityRef.get().finish();
        }
    }

    @Override
    public final void onAdAction(final String action, final PlayerEvent event) {
        // The superclass handles the action first; the activity lookup and the view swap happen
        // only after it returns.
        super.onAdAction(action, event);

        if (activityRef.get() == null) {
            return;
        }

        AudienceNetworkActivity activity = activityRef.get();

        if (action.equals(RewardedVideoEventType.REWARDED_VIDEO_CHOOSE_YOUR_OWN_AD.eventName)) {
            Intent intent = new Intent();
            // The bundle travels in a fresh intent under the same key that ActivityIntentArgs
            // reads, so createRewardedVideoView finds it; the cast assumes this action always
            // comes with a ChooseAdEvent.
            intent.putExtra("rewardedVideoAdDataBundle", ((ChooseAdEvent) event).rewardedVideoAdDataBundle);
            final AdActivityView rewardedVideoAdView = new ActivityIntentArgs(
                    activity,
                    intent,
                    SessionInfoFactory.create(activity)).createRewardedVideoView();
            // The old controller is released and the content cleared before the new view is
            // prepared and stored as adView, so the old and new views are never shown together.
            if (activity.viewController != null) {
                activity.viewController.release();
            }
            AudienceNetworkActivity.clearContent(activity);
            ViewUtils.prepare((ViewGroup) rewardedVideoAdView);
            activity.adView = rewardedVideoAdView;
            // Initialization uses the activity's own launch intent, not the one built above, which
            // only carried the bundle.
            rewardedVideoAdView.initialize(activity.getIntent(), null, activity);
        }
    }
}
