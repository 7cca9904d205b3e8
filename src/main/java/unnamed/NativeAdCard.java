/*
 * Base class for the view side of a native ad card. The constructor looks up the shared child
 * views and sizes the card by style, bindAd fills them from a FeedItemBase, and onPercentChanged
 * fades out an optional mask once the card is mostly visible. Subclasses supply initViews,
 * bindMedia and bindContent and may override hasImage and supportsClickListener. Only the DEFAULT
 * style keeps the icon and rating views; other styles null them and fix the card width and icon
 * height. unbind clears the icon and click listeners so the card can be reused for another ad.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.opera.android.ads.AdStarRatingView;
import com.opera.android.custom_views.ExtraClickButton;
import com.opera.android.custom_views.ExtraClickCardView;
import com.opera.android.custom_views.ExtraClickImageView;
import com.opera.android.custom_views.ExtraClickTextView;

public abstract class NativeAdCard implements PercentListener {

    protected final ExtraClickCardView card;
    final View iconContainer;
    protected final ExtraClickTextView headline;
    protected final ExtraClickTextView title;
    protected final ExtraClickTextView body;
    protected final ExtraClickButton ctaButton;
    protected final LinearLayout mediaContainer;
    final View fadeView;
    protected final AdStarRatingView ratingView;
    protected final ExtraClickImageView imageView;
    protected final int iconSize;
    /**
     * Holds the running fade animation so it can be ended early; set back to null when it ends.
     */
    Animator animator;

    public NativeAdCard(View itemView, int i) {
        this.card = (ExtraClickCardView) itemView;
        // Runs before any of the final view fields below are assigned, so an override must not
        // read them.
        initViews();
        this.headline = (ExtraClickTextView) itemView.findViewById(R.id.ad_headline);
        this.title = (ExtraClickTextView) itemView.findViewById(R.id.title);
        this.iconContainer = itemView.findViewById(R.id.icon_container);
        this.body = (ExtraClickTextView) itemView.findViewById(R.id.body);
        this.ctaButton = (ExtraClickButton) itemView.findViewById(R.id.cta_button);
        this.mediaContainer = (LinearLayout) itemView.findViewById(R.id.media_container);
        this.iconSize = itemView.getResources().getDimensionPixelSize(R.dimen.ad_media_image_size);
        this.fadeView = itemView.findViewById(R.id.mask);
        if (i == AdCardStyle.DEFAULT) {
            this.ratingView = (AdStarRatingView) itemView.findViewById(R.id.rating_view);
            this.imageView = (ExtraClickImageView) itemView.findViewById(R.id.icon);
            // Bitmaps loaded into the icon are rendered through roundBitmap, giving them rounded
            // corners.
            if (this.imageView != null) {
                this.imageView.drawableFactory = new RoundedBitmapTransformation(this);
            }
        } else {
            this.ratingView = null;
            this.imageView = null;
            int width;
            int height;
            // Small feed cards get the compact dimensions, large ones the regular dimensions.
            if (i == AdCardStyle.FIXED_SIZE) {
                width = DimensionHelper.getCompactWidth();
                height = DimensionHelper.getCompactHeight();
            } else {
                width = DimensionHelper.getNormalWidth();
                height = DimensionHelper.getNormalHeight();
            }
            // Requires the card to have layout params and the layout to contain icon_container;
            // otherwise this throws NullPointerException.
            ViewGroup.LayoutParams layoutParams = this.card.getLayoutParams();
            layoutParams.width = width;
            this.card.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams2 = this.iconContainer.getLayoutParams();
            layoutParams2.height = height;
            this.iconContainer.setLayoutParams(layoutParams2);
            // The fields are null in this style, so the views are hidden directly by id.
            hideView(R.id.rating_view);
            hideView(R.id.icon);
        }
    }

    private void hideView(int i) {
        View findViewById = this.card.findViewById(i);
        if (findViewById != null) {
            findViewById.setVisibility(View.GONE);
        }
    }

    final Drawable roundBitmap(Bitmap bitmap) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(this.imageView.getResources(), bitmap);
        // 4dp converted to pixels for the current screen density.
        drawable.setCornerRadius(ScreenUtil.dpToPx(4.0f));
        return drawable;
    }

    public void unbind() {
        if (this.imageView != null) {
            this.imageView.clearImage();
        }
        // forEachView is given AdDetachCallback for ClickListenerBinder views, which binds a null
        // listener so a recycled card keeps no stale click handler.
        ViewUtils3.forEachView(this.card, ClickListenerBinder.class, AdDetachCallback.INSTANCE);
    }

    public void showAdContent(AdAdapterItem adItem, FeedItemBase feedItemBase, AdSize adSize, View.OnClickListener onClickListener) {
        // The base version only shows the mask; subclasses fill in the rest.
        if (adItem.hasFadeOverlay() && this.fadeView != null) {
            this.fadeView.setVisibility(View.VISIBLE);
        }
    }

    public abstract void bindMedia(FeedItemBase item);

    public abstract void initViews();

    public abstract void bindContent(FeedItemBase item);

    public void bindAd(FeedItemBase item, AdSize size, View.OnClickListener onClickListener, View mediaView, Double rating) {
        if (this.title != null) {
            this.title.setText(item.label);
        }
        this.ctaButton.setText(item.placement);
        if (this.imageView != null) {
            String str = item.smallImageUrl;
            // Visibility follows hasImage, which subclasses may override, while loading depends
            // only on the URL being non-empty.
            this.imageView.setVisibility(hasImage(item) ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(str)) {
                this.imageView.setRequest((FeedItemBase) null);
                // Requested at iconSize in both dimensions, the size read from
                // ad_media_image_size.
                this.imageView.loadImageSized(str, this.iconSize, this.iconSize, 4096);
            }
        }
        if (this.mediaContainer != null) {
            // Cleared first so a reused card never shows the previous ad's media.
            this.mediaContainer.removeAllViews();
            if (mediaView != null) {
                this.mediaContainer.addView(mediaView);
            }
        }
        if (this.ratingView != null) {
            this.ratingView.setVisibility(rating == null ? View.GONE : View.VISIBLE);
            if (rating != null) {
                this.ratingView.setRating(rating.doubleValue());
            }
        }
        if (this.headline != null) {
            // Without icon and rating the headline gets its own text appearance
            if (this.imageView != null && this.imageView.getVisibility() != View.VISIBLE && this.ratingView != null && this.ratingView.getVisibility() != View.VISIBLE) {
                TextViewUtils.setTextAppearance(this.headline, R.style.AdHeadlineNoIcon);
            }
            this.headline.setText(item.name);
        }
        if (this.body != null) {
            this.body.setText(item.source);
        }
        // Subclasses that return false keep their own click handling, and the card's listener is
        // left unchanged.
        if (supportsClickListener()) {
            this.card.extraClickListener = onClickListener;
        }
    }

    public boolean hasImage(FeedItemBase item) {
        return !TextUtils.isEmpty(item.smallImageUrl);
    }

    public boolean supportsClickListener() {
        return true;
    }

    @Override
    public final void onPercentChanged(AdapterItem adapterItem, int i) {
        AdAdapterItem adItem = (AdAdapterItem) adapterItem;
        // Threshold example: a percent of 81 starts the fade, 80 does not.
        if (adItem.hasFadeOverlay() && i > 80) {
            adItem.overlayFaded = true;
            if (this.fadeView != null) {
                // Fades alpha from 1 to 0 over 600 ms after a 500 ms delay.
                ObjectAnimator duration = ObjectAnimator.ofFloat(this.fadeView, "alpha", new float[]{1.0f, 0.0f}).setDuration(600);
                duration.setStartDelay(500);
                duration.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        NativeAdCard.this.animator = null;
                        // Alpha is restored and the view hidden, so the mask is opaque again the
                        // next time showAdContent makes it visible.
                        fadeView.setAlpha(1.0f);
                        fadeView.setVisibility(View.GONE);
                    }
                });
                this.animator = duration;
                this.animator.start();
            }
        }
        // At 0 percent or below a running fade is finished at once, which runs onAnimationEnd and
        // hides the mask.
        if (i <= 0 && this.animator != null) {
            this.animator.end();
        }
    }
}
