/*
 * Handles Mintegral media view callbacks for one holder. Only the full screen callbacks act:
 * entering sets the dimmer to black, and exiting sets it back to the theme's primary dark color.
 * Click and redirection callbacks do nothing.
 */
package unnamed;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.OnMTGMediaViewListener;

final class MintegralMediaViewListener implements OnMTGMediaViewListener {
    final MintegralMediaViewHolder owner;

    MintegralMediaViewListener(MintegralMediaViewHolder mintegralMediaViewHolder) {
        this.owner = mintegralMediaViewHolder;
    }

    public final void onVideoAdClicked(Campaign campaign) {
    }

    public final void onEnterFullscreen() {
        DimmerHelper.apply(android.R.color.black, 0);
    }

    public final void onExitFullscreen() {
        DimmerHelper.apply(ThemeColors.getPrimaryDarkColor(), 0);
    }

    public final void onStartRedirection(Campaign campaign, String str) {
    }

    public final void onFinishRedirection(Campaign campaign, String str) {
    }

    public final void onRedirectionFailed(Campaign campaign, String str) {
    }
}
