/*
 * Binds a loaded native ad, a RatedAdItem, to the views of a feed card. The constructor gives the
 * card's headline, call-to-action, body, advertiser, icon and rating views to the
 * NativeAdViewBinder, hides the privacy icon and inflates the watermark. initViews inflates the
 * media layout. showAdContent fills the views from the item, attaches the click listener to them
 * and passes the ad object to the ad view. When the expanded click area is on, inner views are
 * made non-clickable and every touch on the card is scaled onto the call-to-action button; unbind
 * clears that delegate and the binder's item.
 */
package unnamed;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewStub;

import com.google.android.gms.ads.formats.MediaView;
import com.opera.android.custom_views.ExtraClickButton;
import com.opera.android.custom_views.ExtraClickFrameLayout;
import com.opera.android.custom_views.ExtraClickTextView;

public final class NativeAdHolder extends AdViewHolder {

    /**
     * ViewClickabilityFilter reads the ad view through this binder.
     */
    final NativeAdViewBinder adBinder;

    /** Container holding the MediaView, if the layout has one. */
    private final ExtraClickFrameLayout mediaContainer2;

    /** The advertiser's name, if the layout has a view for it. */
    private final ExtraClickTextView advertiser;

    /**
     * 45dp in pixels is the tallest view ViewClickabilityFilter may leave clickable in the corner;
     * marginPx, 10dp, is the slack it allows from the top and right edges.
     */
    static final int buttonSizePx = (int) ScreenUtil.dpToPx(45f);
    static final int marginPx = (int) ScreenUtil.dpToPx(10f);

    public NativeAdHolder(View root, NativeAdViewBinder binder, int style) {
        super(root, style);
        adBinder = binder;

        mediaContainer2 = root.findViewById(R.id.media_view_container);
        advertiser = root.findViewById(R.id.ad_advertiser);
        // Headline, rating, advertiser and icon are optional in the layout, but the CTA button and
        // body are passed without null checks, so every layout must contain them.
        if (headline != null) adBinder.setHeadline(headline);
        adBinder.setCallToAction(ctaButton);
        adBinder.setBody(body);
        if (ratingView != null) adBinder.hideRating(ratingView);
        if (advertiser != null) adBinder.setAdvertiser(advertiser);
        if (imageView != null) adBinder.setIcon(imageView);

        // Hide the privacy icon
        setChildVisibility(root, R.id.privacy_icon, View.GONE);

        // Inflate the watermark, if the layout has a stub for it
        ViewStub watermarkStub = card.findViewById(R.id.watermark_stub);
        if (watermarkStub != null) {
            watermarkStub.inflate();
        }
    }

    /**
     * A missing child is ignored, so layouts without that id still work.
     */
    private static void setChildVisibility(View root, int childId, int visibility) {
        View child = root.findViewById(childId);
        if (child != null)
            child.setVisibility(visibility);
    }

    @Override
    public void unbind() {
        super.unbind();
        // A recycled card must not keep forwarding touches to the old CTA or hold the previous
        // item.
        card.setTouchDelegate(null);
        adBinder.data = null;
    }

    @Override
    public void initViews() {
        ViewStub mediaViewStub = card.findViewById(R.id.media_stub);
        // Once inflated, the stub leaves the hierarchy, so later calls find nothing and skip
        // inflation.
        if (mediaViewStub != null) {
            mediaViewStub.setLayoutResource(R.layout.ad_install_media_styled);
            mediaViewStub.inflate();
        }
    }

    @Override
    public void showAdContent(AdAdapterItem viewModel, FeedItemBase item,
            AdSize style, View.OnClickListener clickListener) {
        super.showAdContent(viewModel, item, style, clickListener);

        // Every item bound here must be a RatedAdItem; any other type throws ClassCastException.
        RatedAdItem data = (RatedAdItem) item;
        adBinder.data = data;
        body.setText(adBinder.data.label);
        body.extraClickListener = clickListener;
        ctaButton.setText(adBinder.data.placement);
        ctaButton.clickListener = clickListener;

        // The icon is shown only when both the icon URL and the headline are present
        String iconUrl = data.smallImageUrl;
        String headlineText = data.name;
        if (imageView != null) {
            // Example: an icon URL with an empty name still hides the icon.
            if (!TextUtils.isEmpty(iconUrl) && !TextUtils.isEmpty(headlineText)) {
                imageView.setVisibility(View.VISIBLE);
                int size = iconSize;
                if (iconUrl != null) {
                    // The previous request is cleared before the icon is loaded as an iconSize
                    // square.
                    imageView.setRequest((FeedItemBase) null);
                    imageView.loadImageSized(iconUrl, size, size, 4096);
                }
                imageView.clickListener = clickListener;
            } else {
                imageView.setVisibility(View.GONE);
            }
        }

        if (mediaContainer2 != null) {
            // The MediaView is looked up inside the container on each bind, handed to the binder,
            // then made visible.
            adBinder.setMediaView((MediaView) mediaContainer2.findViewById(R.id.native_ad_media));
            mediaContainer2.extraClickListener = clickListener;
            setChildVisibility(mediaContainer2, R.id.native_ad_media, View.VISIBLE);
        }

        if (ratingView != null)
            adBinder.setRatingClickListener(ratingView, clickListener);

        if (headline != null) {
            // Spacing is added only when the icon and rating views both exist and neither is
            // visible; if either view is missing from the layout, no spacing is added.
            if (imageView != null && imageView.getVisibility() != View.VISIBLE &&
                    ratingView != null && ratingView.getVisibility() != View.VISIBLE) {
                // Add spacing when neither the icon nor the rating is visible
                SpanUtils.applySpacing(headline,
                        R.dimen.native_content_space_height__below_media__styled_tabs);
            }
            // An empty name hides the headline instead of showing blank text.
            if (!TextUtils.isEmpty(data.name)) {
                headline.setVisibility(View.VISIBLE);
                headline.setText(adBinder.data.name);
                headline.extraClickListener = clickListener;
            } else {
                headline.setVisibility(View.GONE);
            }
        }

        if (this.advertiser != null) {
            advertiser.setText(adBinder.data.source);
            advertiser.extraClickListener = clickListener;
        }
        if (adBinder.data.adObject != null)
            adBinder.adView.setNativeAd(adBinder.data.adObject);

        if (AppContext.getAdSettings().isExpandedClickAreaEnabled()) {
            // Disable clicks on inner views and forward taps on the root view to the CTA button
            ViewUtils3.deferIfNoFocus(adBinder.getAdView(), () -> {
                View root = card;
                ExtraClickButton cta = ctaButton;
                // Every view under the card passes through ViewClickabilityFilter, which leaves
                // the card, the CTA, AdChoices views and small top-right views clickable.
                ViewUtils3.forEachView(root, new ViewClickabilityFilter(this, root, cta));
                Rect bounds = new Rect();
                // The delegate covers the card's hit rect as measured when this runs.
                root.getHitRect(bounds);
                root.setTouchDelegate(new TouchDelegate(bounds, cta) {
                    @Override
                    public boolean onTouchEvent(MotionEvent event) {
                        // Coordinates are mapped proportionally: on a 1000x200 card with a 300x50
                        // button, a tap at (500, 100) becomes (150, 25), the button's centre.
                        int rootW = root.getWidth();
                        int rootH = root.getHeight();
                        int ctaW = cta.getWidth();
                        int ctaH = cta.getHeight();
                        MotionEvent ctaEvent;
                        // Before layout any of these sizes can be 0; dividing by a zero card size
                        // would give a useless location, so the event passes unchanged.
                        if (rootW <= 0 || rootH <= 0 || ctaW <= 0 || ctaH <= 0) {
                            // Bad size, just pass as-is
                            ctaEvent = event;
                        } else {
                            // Scale coordinates to CTA's bounds
                            ctaEvent = MotionEvent.obtain(event);
                            ctaEvent.setLocation(ctaW * ctaEvent.getX() / rootW,
                                    ctaH * ctaEvent.getY() / rootH);
                        }

                        // Returning true consumes every touch here, so the card's own touch
                        // handling never runs while the delegate is set.
                        cta.dispatchTouchEvent(ctaEvent);
                        // Only the copy obtained here is recycled; the original event still
                        // belongs to the caller.
                        if (ctaEvent != event) ctaEvent.recycle();
                        return true;
                    }
                });
            });
        }
    }

    /**
     * Content is bound in showAdContent instead.
     */
    @Override
    public void bindContent(FeedItemBase item) {
    }

    @Override
    public void bindMedia(FeedItemBase item) {
    }
}
