/*
 * Shows a Mintegral campaign in an MTGMediaView on top of the rating binder. initViews inflates
 * the Mintegral media layout into the card's stub. The constructor looks up the media view, allows
 * full screen and attaches a listener that changes the dimmer on full screen. showAdContent binds
 * the parent first, then hands the ad's campaign to the media view.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;

import com.mintegral.msdk.nativex.view.MTGMediaView;

public class MintegralMediaViewHolder extends RatingViewBinder {
    private static final String TAG = MintegralMediaViewHolder.class.getSimpleName();
    private final MTGMediaView mediaView;

    public MintegralMediaViewHolder(View rootView, int layoutType) {
        super(rootView, layoutType);
        // The view must exist and be an MTGMediaView; a missing view makes the next line throw
        // NullPointerException.
        this.mediaView = (MTGMediaView) rootView.findViewById(R.id.native_ad_media);
        this.mediaView.setIsAllowFullScreen(true);
        this.mediaView.setOnMediaViewListener(new MintegralMediaViewListener(this));
    }

    @Override
    public final void initViews() {
        ViewStub stub = (ViewStub) this.card.findViewById(R.id.native_ad_media_stub);
        stub.setLayoutResource(R.layout.mintegral_native_ad);
        stub.inflate();
    }

    @Override
    public final void showAdContent(AdAdapterItem adItem, FeedItemBase feedItemBase, AdSize adSize, View.OnClickListener listener) {
        super.showAdContent(adItem, feedItemBase, adSize, listener);
        // The feed item must be a MintegralNativeAd, or this cast throws.
        this.mediaView.setNativeAd(((MintegralNativeAd) feedItemBase).campaign);
    }
}
