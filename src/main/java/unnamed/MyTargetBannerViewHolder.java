/*
 * MyTarget binder whose media stub inflates the banner layout. After the parent binds, it forwards
 * the click listener to the ExtraClickFrameLayout so that clicks inside the media area reach it
 * too.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;

import com.opera.android.custom_views.ExtraClickFrameLayout;

public final class MyTargetBannerViewHolder extends MyTargetViewHolder {
    private final ExtraClickFrameLayout clickLayout;

    public MyTargetBannerViewHolder(View root, int type) {
        super(root, type);
        // May be null when the inflated layout lacks this id, which is why showAdContent checks
        // it.
        this.clickLayout = (ExtraClickFrameLayout) root.findViewById(R.id.native_ad_media);
    }

    public final void initViews() {
        ViewStub stub = (ViewStub) this.card.findViewById(R.id.native_ad_media_stub);
        stub.setLayoutResource(R.layout.mytarget_native_ad_banner);
        stub.inflate();
    }

    public final void showAdContent(AdAdapterItem adItem, FeedItemBase feedItemBase, AdSize adSize, View.OnClickListener clickListener) {
        super.showAdContent(adItem, feedItemBase, adSize, clickListener);
        if (this.clickLayout != null) {
            this.clickLayout.extraClickListener = clickListener;
        }
    }
}
