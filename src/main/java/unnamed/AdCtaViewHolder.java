package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binder for product ads with a label title and an optional call to action.
 */
public final class AdCtaViewHolder extends AdViewHolder {
    private CharSequence defaultText;
    private final TextView titleView;

    AdCtaViewHolder(View itemView, int layoutType) {
        super(itemView, layoutType);
        this.titleView = (TextView) itemView.findViewById(R.id.ad_title);
        this.defaultText = itemView.getResources().getText(R.string.stream_ad_label);
    }

    protected final void bindMedia(FeedItemBase feedItemBase) {
    }

    protected final void bindContent(FeedItemBase feedItemBase) {
    }

    /**
     * Clears the click listeners bound in bindAd so a recycled view keeps none.
     */
    protected final void unbind() {
        this.adCard.setOnClickListener(null);
        this.ctaButton.setOnClickListener(null);
        super.unbind();
    }

    protected final void showAdContent(AdItem2 adItem, FeedItemBase feedItemBase, AdSize adSize, View.OnClickListener clickListener) {
        super.showAdContent(adItem, feedItemBase, adSize, clickListener);
        ProductAdBase productAdBase = (ProductAdBase) feedItemBase;
        int rating = productAdBase.getRating();
        // A rating of zero or below shows no rating.
        Double rating2 = rating > 0 ? Double.valueOf((double) rating) : null;
        // Details off hides the button, body and details; the body and details views may be absent
        // from the layout.
        if (productAdBase.showDetails) {
            this.ctaButton.setVisibility(0);
            if (this.bodyView != null) {
                this.bodyView.setVisibility(0);
            }
            if (this.detailsView != null) {
                this.detailsView.setVisibility(0);
            }
        } else {
            this.ctaButton.setVisibility(8);
            if (this.bodyView != null) {
                this.bodyView.setVisibility(8);
            }
            if (this.detailsView != null) {
                this.detailsView.setVisibility(8);
            }
        }
        bindAd(feedItemBase, adSize, clickListener, null, rating2);
    }

    protected final void bindAd(FeedItemBase feedItemBase, AdSize adSize, View.OnClickListener clickListener, View adView, Double rating) {
        super.bindAd(feedItemBase, adSize, clickListener, adView, rating);
        // Content is cleared so clicks come only from the listener set here.
        this.adCard.content = null;
        this.adCard.setOnClickListener(clickListener);
        this.ctaButton.setOnClickListener(clickListener);
        if (this.imageView2 != null) {
            this.imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        if (this.titleView != null) {
            // A null label shows the default ad label; an empty one hides the title.
            String str = feedItemBase.config.label;
            if (str == null) {
                this.titleView.setText(this.defaultText);
                this.titleView.setVisibility(0);
            } else if (str.isEmpty()) {
                this.titleView.setVisibility(8);
            } else {
                this.titleView.setVisibility(0);
                this.titleView.setText(str);
            }
        }
    }
}
