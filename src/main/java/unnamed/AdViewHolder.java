/*
 * A native ad card that also loads a second image into its icon container when that container is
 * an ExtraClickImageView. The constructor installs a drawable factory on that view. bindAd
 * requests the image from the item's getUrl2 URL and unbind clears it. initViews inflates the
 * extra image layout from a stub.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.opera.android.custom_views.ExtraClickImageView;

public abstract class AdViewHolder extends NativeAdCard {
    private DrawableSupplier drawableSource;
    protected final ExtraClickImageView imageView2;

    protected AdViewHolder(View view, int tagOrigin) {
        super(view, tagOrigin);

        if (iconContainer instanceof ExtraClickImageView) {
            imageView2 = (ExtraClickImageView) iconContainer;
            // Once the view has a size, a supplied drawable replaces the loaded bitmap
            imageView2.drawableFactory = (context, bitmap) -> {
                Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                int width = imageView2.getWidth();
                int height = imageView2.getHeight();
                if (width == 0 || height == 0 || drawableSource == null) {
                    return drawable;
                }
                else {
                    return drawableSource.getDrawable();
                }
            };
        }
        else {
            // Without an ExtraClickImageView, imageView2 is null and the extra image steps in
            // bindAd and unbind are skipped.
            imageView2 = null;
        }
    }

    @Override
    public void unbind() {
        super.unbind();
        if (imageView2 != null) {
            // Clears the image so it does not stay after the card is unbound.
            imageView2.clearImage();
        }
    }

    @Override
    public void bindAd(FeedItemBase adItem, AdSize style,
                       View.OnClickListener onClickListener,
                       View adView,
                       Double providedRating) {
        super.bindAd(adItem, style, onClickListener, adView, providedRating);
        // Skipped when getUrl2 gives null or an empty string for this style, leaving the view as
        // the superclass bound it.
        if (imageView2 != null && !TextUtils.isEmpty(adItem.getUrl2(style))) {
            imageView2.setRequest(adItem);
            imageView2.loadImage(adItem.getUrl2(style), 4096);
        }
    }

    @Override
    public void initViews() {
        ViewStub stub = (ViewStub) card.findViewById(R.id.ad_imageview2_stub);
        // With no stub found nothing is inflated.
        if (stub != null) {
            stub.setLayoutResource(R.layout.ad_imageview2_layout);
            stub.inflate();
        }
    }
}
