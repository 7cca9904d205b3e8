// Stand-in for the Audience Network SDK's listener of an ad activity's view (the SDK is not served by
// any registry): it holds the activity weakly; the base does nothing with an event or an action.
package com.facebook.ads;

import java.lang.ref.WeakReference;

import unnamed.PlayerEvent;

public class DefaultEventListener {
    protected final WeakReference<AudienceNetworkActivity> activityRef;

    public DefaultEventListener(AudienceNetworkActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void onAdEvent(String event) {
    }

    public void onAdAction(String action, PlayerEvent event) {
    }
}
