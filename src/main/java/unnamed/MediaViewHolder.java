/*
 * Binds Opera native ads into a feed card that has a MediaView. The default card style binds
 * through bindAd unchanged. Other styles switch the layout between a text ad with full-width media
 * and a bare 300 by 250 display creative. bindMedia attaches the SDK ad to the card's views and
 * media view, bindContent detaches it, and initViews inflates the extra media layout into its
 * stub.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.opera.ad.CreativeType;
import com.opera.ad.MediaView;
import com.opera.ad.NativeAd;
import com.opera.android.custom_views.LayoutDirectionLinearLayout;

public final class MediaViewHolder extends AdViewHolder {
    private final MediaView mediaView;
    private final int adType;

    public MediaViewHolder(View itemView, int adType) {
        super(itemView, adType);
        this.mediaView = (MediaView) itemView.findViewById(R.id.media_content);
        this.adType = adType;
    }

    @Override
    public final void showAdContent(
            AdAdapterItem adItem,
            FeedItemBase item,
            AdSize adSize,
            View.OnClickListener onClickListener) {
        super.showAdContent(adItem, item, adSize, onClickListener);
        // The default style needs no OperaNativeAd cast, so any feed item works here; every other
        // style throws ClassCastException for a non-Opera item.
        if (this.adType == AdCardStyle.DEFAULT) {
            bindAd(item, adSize, onClickListener, null, null);
            return;
        }
        OperaNativeAd operaNativeAd = (OperaNativeAd) item;
        LayoutDirectionLinearLayout layoutDirectionLinearLayout = (LayoutDirectionLinearLayout) this.card.findViewById(R.id.ad_label_container);
        NativeAd nativeAd = operaNativeAd.nativeAd;
        // A missing SDK ad is treated as a text ad; only a DISPLAY_HTML_300x250 creative takes the
        // display branch.
        if (nativeAd == null || nativeAd.getType() != CreativeType.DISPLAY_HTML_300x250) {
            if (layoutDirectionLinearLayout != null) {
                layoutDirectionLinearLayout.setVisibility(View.VISIBLE);
            }
            if (this.body != null) {
                this.body.setVisibility(View.VISIBLE);
            }
            // Without an SDK ad, the CTA is shown by default.
            if (nativeAd == null || nativeAd.isCtaButtonVisible()) {
                this.ctaButton.setVisibility(View.VISIBLE);
            } else {
                this.ctaButton.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams layoutParams = this.mediaView.getLayoutParams();
            // The height is the feed's minimum top-content height.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) this.card.getContext().getResources().getDimension(R.dimen.card_feed_top_content_min_height);
            this.mediaView.setLayoutParams(layoutParams);
            bindAd(item, adSize, onClickListener, null, null);
        } else {
            if (layoutDirectionLinearLayout != null) {
                layoutDirectionLinearLayout.setVisibility(View.GONE);
            }
            if (this.body != null) {
                this.body.setVisibility(View.GONE);
            }
            // The display creative draws its own content, so the label, advertiser and CTA are
            // hidden and bindAd is skipped.
            this.ctaButton.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams2 = this.mediaView.getLayoutParams();
            // Fixes the media view at the creative's 300 by 250 dp size, converted with
            // ScreenUtil.dpToPx, in place of the full-width text layout.
            layoutParams2.width = (int) ScreenUtil.dpToPx(300.0f);
            layoutParams2.height = (int) ScreenUtil.dpToPx(250.0f);
            // All three centre the media view, whatever the parent layout.
            if (layoutParams2 instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams2).addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            } else if (layoutParams2 instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) layoutParams2).gravity = Gravity.CENTER_HORIZONTAL;
            } else if (layoutParams2 instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams2).gravity = Gravity.CENTER_HORIZONTAL;
            }
            this.mediaView.setLayoutParams(layoutParams2);
        }
    }

    @Override
    public final void bindMedia(FeedItemBase item) {
        OperaNativeAd operaNativeAd = (OperaNativeAd) item;
        if (operaNativeAd.nativeAd != null) {
            // The whole card becomes the SDK's interaction container, the text views and CTA its
            // interaction views, and the media view its render target.
            operaNativeAd.nativeAd.registerInteractionContainer(this.card);
            operaNativeAd.nativeAd.registerInteractionViews(this.headline, this.title, this.body, this.ctaButton);
            operaNativeAd.nativeAd.setMediaView(this.mediaView);
        }
    }

    @Override
    public final void initViews() {
        super.initViews();
        // After inflate the stub leaves the hierarchy, so a later lookup finds null and the layout
        // is inflated only once per card.
        ViewStub stub = (ViewStub) this.card.findViewById(R.id.ad_media_stub);
        if (stub != null) {
            stub.setLayoutResource(R.layout.ad_media_extra);
            stub.inflate();
        }
    }

    @Override
    public final void bindContent(FeedItemBase item) {
        // Releases the SDK ad's view registration; items without an SDK ad are skipped.
        OperaNativeAd operaNativeAd = (OperaNativeAd) item;
        if (operaNativeAd.nativeAd != null) {
            operaNativeAd.nativeAd.unregister();
        }
    }
}
