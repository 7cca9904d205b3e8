package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.DefaultEventListener;

/**
 * A rewarded video in its activity: the player fills the view and plays the bundle's video; when
 * it has played to its end the activity's listener hears that the rewarded video ended (a bundle
 * without a video is an error).
 */
public final class RewardedVideoAdView extends FrameLayout implements AdActivityView {
    private final Player player;
    private final DefaultEventListener listener;
    private final RewardedVideoAdDataBundle bundle;
    final AdPlacement sessionInfo;
    private final ResetEventListener completeListener = new ResetEventListener() {
        @Override
        public void onEvent(PlayerEvent event) {
            listener.onAdEvent(RewardedVideoEventType.REWARDED_VIDEO_END_ACTIVITY.eventName);
        }
    };

    public RewardedVideoAdView(AudienceNetworkActivity activity, AdPlacement sessionInfo, Player player,
            DefaultEventListener listener, RewardedVideoAdDataBundle bundle) {
        super(activity);
        this.sessionInfo = sessionInfo;
        this.player = player;
        this.listener = listener;
        this.bundle = bundle;
    }

    @Override
    public void initialize(Intent intent, Bundle savedInstanceState, AudienceNetworkActivity activity) {
        if (bundle == null || TextUtils.isEmpty(bundle.videoUrl)) {
            listener.onAdEvent(RewardedVideoEventType.REWARDED_VIDEO_ERROR.eventName);
            return;
        }
        addView(player, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (activity.b != null && getParent() == null) {
            activity.b.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        player.eventBus.subscribe(completeListener);
        player.loadUrl(bundle.videoUrl);
        player.play();
    }
}
