/*
 * Binds a product ad into a card that has a call-to-action button, an optional body and an
 * optional details row. showAdContent shows or hides the button, body and details row from the
 * ad's showDetails flag. It then turns the integer rating into a nullable Double and calls bindAd.
 * bindAd sets the given click listener on both the card and the button, and picks the title text
 * from the config label. unbind clears both listeners before the parent's unbind runs.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class AdCtaViewHolder extends AdViewHolder {
    /**
     * Label text read from resources at construction and shown as the title whenever the config
     * label is null.
     */
    private CharSequence defaultText;
    private final TextView titleView;
    /** The row of product details, if the layout has one. */
    private final View detailsView;

    AdCtaViewHolder(View itemView, int layoutType) {
        super(itemView, layoutType);
        this.titleView = (TextView) itemView.findViewById(R.id.ad_title);
        // findViewById returns null when the layout lacks this id, so every use below checks for
        // null first.
        this.detailsView = itemView.findViewById(R.id.ad_details);
        this.defaultText = itemView.getResources().getText(R.string.stream_ad_label);
    }

    /**
     * Media and content binding are left empty here; all binding happens in showAdContent and
     * bindAd.
     */
    public final void bindMedia(FeedItemBase feedItemBase) {
    }

    public final void bindContent(FeedItemBase feedItemBase) {
    }

    public final void unbind() {
        // Clearing both listeners keeps a recycled holder from still calling the previous ad's
        // listener.
        this.card.setOnClickListener(null);
        this.ctaButton.setOnClickListener(null);
        super.unbind();
    }

    public final void showAdContent(AdAdapterItem adItem, FeedItemBase feedItemBase, AdSize adSize, View.OnClickListener clickListener) {
        super.showAdContent(adItem, feedItemBase, adSize, clickListener);
        // The feed item must be a ProductAdBase, or this cast throws ClassCastException.
        ProductAdBase productAdBase = (ProductAdBase) feedItemBase;
        int rating = productAdBase.getRating();
        // A rating of zero or less becomes null, so the parent receives no rating instead of 0.0;
        // for example 4 becomes 4.0 and 0 becomes null.
        Double rating2 = rating > 0 ? Double.valueOf((double) rating) : null;
        // GONE, rather than INVISIBLE, makes the hidden views take no layout space.
        if (productAdBase.showDetails) {
            this.ctaButton.setVisibility(View.VISIBLE);
            if (this.body != null) {
                this.body.setVisibility(View.VISIBLE);
            }
            if (this.detailsView != null) {
                this.detailsView.setVisibility(View.VISIBLE);
            }
        } else {
            this.ctaButton.setVisibility(View.GONE);
            if (this.body != null) {
                this.body.setVisibility(View.GONE);
            }
            if (this.detailsView != null) {
                this.detailsView.setVisibility(View.GONE);
            }
        }
        bindAd(feedItemBase, adSize, clickListener, null, rating2);
    }

    public final void bindAd(FeedItemBase feedItemBase, AdSize adSize, View.OnClickListener clickListener, View adView, Double rating) {
        super.bindAd(feedItemBase, adSize, clickListener, adView, rating);
        // The extra click listener is cleared so clicks come only from the listener set here.
        this.card.extraClickListener = null;
        this.card.setOnClickListener(clickListener);
        this.ctaButton.setOnClickListener(clickListener);
        if (this.imageView2 != null) {
            this.imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        if (this.titleView != null) {
            // A null label shows the default text, an empty label hides the title, and any other
            // label is shown as is.
            String str = feedItemBase.config.label;
            if (str == null) {
                this.titleView.setText(this.defaultText);
                this.titleView.setVisibility(View.VISIBLE);
            } else if (str.isEmpty()) {
                this.titleView.setVisibility(View.GONE);
            } else {
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setText(str);
            }
        }
    }
}
