// Stand-in for an internal of the Audience Network SDK's full-screen ads (interstitial and rewarded
// video); the SDK's internals are not served by any registry. Only the members the project calls.
// No ads are served here: every load ends with a No Fill error, so nothing is ever shown.
package unnamed;

import android.content.Context;

public final class RewardedVideoAdapter extends FullscreenAdapter {
    public RewardedVideoAdapter(AdController.ListenerBridge bridge, AdController controller, Context context) {
    }
}
