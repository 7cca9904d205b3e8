/*
 * Binds a native ad to a card view. The constructor switches off the full touch area of text views
 * and labels the card; showAdContent binds content through bindAd, then hands the click listener
 * to every ExtraClickButton and the media container. bindMedia registers the card, media view and
 * those same buttons with the ad, and initViews inflates the sub-info row. Ad-specific work is
 * skipped when the wrapper holds no ad.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.opera.android.ads.facebook.MediaViewContainer;
import com.opera.android.custom_views.ExtraClickButton;
import com.opera.android.custom_views.ExtraClickCardView;
import com.opera.android.custom_views.ExtraClickTextView;

import java.util.ArrayList;
import java.util.Locale;

public final class NativeAdViewHolder2 extends AdViewHolder {

    private final MediaViewContainer mediaView;

    NativeAdViewHolder2(final View view, int marginResId) {
        super(view, marginResId);

        // Disable the full touch area of the clickable views.
        if (headline != null) headline.fullTouchArea = false;
        // Each view is checked for null because not every layout has both views; the CTA button has
        // no full touch area.
        if (body != null) body.fullTouchArea = false;

        // The instanceof test also skips a missing title, so no separate null check is needed.
        TextView title = card.findViewById(R.id.title);
        if (title instanceof ExtraClickTextView) {
            ((ExtraClickTextView) title).fullTouchArea = false;
        }

        TextView label = card.findViewById(R.id.label);
        if (label != null) {
            // The label text is set whether or not the view is an ExtraClickTextView.
            label.setText(R.string.AD);
            if (label instanceof ExtraClickTextView) {
                ((ExtraClickTextView) label).fullTouchArea = false;
            }
        }

        // Looked up on the whole view; layouts used here need it, as showAdContent sets its
        // listener without a null check.
        mediaView = view.findViewById(R.id.native_ad_media);
    }

    /**
     * Depth first: children are searched before the root is tested, so buttons are added in layout
     * order and a button that is itself a ViewGroup is searched inside too.
     */
    private void collectClickableButtons(ArrayList<View> views, View root) {
        if (root instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) root;
            for (int i = 0; i < container.getChildCount(); i++) {
                collectClickableButtons(views, container.getChildAt(i));
            }
        }
        if (root instanceof ExtraClickButton) {
            views.add(root);
        }
    }

    @Override
    public final void showAdContent(AdAdapterItem item, FeedItemBase feedItem,
                              AdSize adSize, View.OnClickListener clickListener) {
        // Stays null unless the wrapper holds an ad and the value looked up through it is
        // non-null.
        Double adScore = null;
        super.showAdContent(item, feedItem, adSize, clickListener);

        // The feed item must be a NativeAdWrapper, or the cast throws.
        NativeAdWrapper ad = (NativeAdWrapper) feedItem;
        com.facebook.ads.c choicesView = null;
        // If we have the actual ad.
        if (ad.nativeAd != null) {
            choicesView = new com.facebook.ads.c(card.getContext(), ad.nativeAd);
            com.facebook.ads.ab nativeAdInstance = ad.nativeAd;
            com.facebook.ads.ae nativeAd = nativeAdInstance.a.e() == null
                    ? null
                    : new com.facebook.ads.ae(nativeAdInstance.a.e());
            if (nativeAd != null) {
                adScore = nativeAd.a.a;
            }
        }

        // Called after super.showAdContent, with a null choices view and score when there is no
        // ad.
        bindAd(feedItem, adSize, clickListener, choicesView, adScore);

        // Bind click listeners.
        ArrayList<View> clickableViews = new ArrayList<>();
        collectClickableButtons(clickableViews, card);
        for (View v : clickableViews) {
            // Only buttons that also implement ClickListenerBinder get the listener.
            if (v instanceof ClickListenerBinder) {
                ((ClickListenerBinder) v).bindClickListener(clickListener);
            }
        }
        mediaView.extraClickListener = clickListener;
    }

    @Override
    public final void bindMedia(FeedItemBase ad) {
        com.facebook.ads.aa nativeAd = ((NativeAdWrapper) ad).nativeAd;
        if (nativeAd != null) {

            final ExtraClickCardView clickContainer = card;

            // Only register buttons.
            final ArrayList<View> clickableViews = new ArrayList<>();
            // The same search as in showAdContent, so clicks are registered only on
            // ExtraClickButton views, not on the whole card.
            collectClickableButtons(clickableViews, clickContainer);

            MediaView mediaView = this.mediaView.getMediaView();
            // A missing media view is skipped here but still passed to the registration call
            // below.
            if (mediaView != null) {
                mediaView.a(nativeAd);
            }

            nativeAd.a.a(clickContainer, mediaView, clickableViews);
        }
    }

    @Override
    public final void bindAd(FeedItemBase ad, AdSize slot,
                              View.OnClickListener clickListener, View adChoices, Double score) {
        super.bindAd(ad, slot, clickListener, adChoices, score);

        com.facebook.ads.aa nativeAd = ((NativeAdWrapper) ad).nativeAd;
        if (nativeAd != null) {
            MediaViewContainer mediaView = this.mediaView;

            ViewUtils3.forEachView(mediaView.getMediaView(), ImageView.class, MediaViewContainer::setPlaceholderColor);
            // Locale.ROOT keeps the format independent of the device locale; the three values are
            // joined with bars, as in x|y|z.
            mediaView.placementId = String.format(Locale.ROOT, "%s|%s|%s",
                    nativeAd.i(), nativeAd.a.b, nativeAd.f());
        }
    }

    @Override
    public final void initViews() {
        super.initViews();
        // A ViewStub inflates only once, so this expects initViews to run once per card.
        ViewStub stub = card.findViewById(R.id.sub_info_stub);
        stub.setLayoutResource(R.layout.ad_item_subinfo);
        stub.inflate();
    }

    @Override
    public final boolean supportsClickListener() {
        // Clicks are wired by this holder itself in showAdContent.
        return false;
    }

    @Override
    public final void bindContent(FeedItemBase ad) {
        com.facebook.ads.ab nativeAd = ((NativeAdWrapper) ad).nativeAd;
        if (nativeAd != null) {
            nativeAd.a.n();
        }
    }
}
