package unnamed;

import android.view.View;

import com.opera.android.recommendations.views.SizeNotifyingImageView;

/**
 * Card holder with two images and a feedback badge, bound to ImageItem.
 */
public final class ImageCardViewHolder extends CardViewHolder {
    private final SizeNotifyingImageView primaryImage;
    private final SizeNotifyingImageView secondaryImage;
    private final FeedbackBar badge;

    public ImageCardViewHolder(View view, final ActionListener3 actionListener, CardClickListener2 clickListener) {
        super(view, actionListener, clickListener, false);
        primaryImage =
                (SizeNotifyingImageView) view.findViewById(R.id.primary_image);
        secondaryImage =
                (SizeNotifyingImageView) view.findViewById(R.id.secondary_image);
        primaryImage.setSizeListener(imageListener);
        secondaryImage.setSizeListener(imageListener);
        badge = new FeedbackBar(null, null, view.findViewById(R.id.badge_layout));
    }

    /**
     * Images and badge are cleared on recycle so a reused view does not show the previous item's
     * content.
     */
    @Override
    public final void onRecycle() {
        super.onRecycle();
        primaryImage.clearImage();
        secondaryImage.clearImage();
        badge.reset();
    }

    @Override
    protected final void bindImages(CardItem3 adapterItem, int width, int height) {
        super.bindImages(adapterItem, width, height);
        // The cast assumes this holder is bound only to ImageItem.
        ImageItem item = (ImageItem) adapterItem;
        // Each URL requests a square of the larger side. The view still loads it at the actual
        // width and height.
        int requiredWidth = Math.max(width, height);
        int requiredHeight = Math.max(width, height);
        String url = ImageUrlBuilder.buildImageUrl(item.item.primaryUri, requiredWidth, requiredHeight);
        if (url != null) { primaryImage.loadImage(url, width, height, getImageMode()); }
        requiredWidth = Math.max(width, height);
        requiredHeight = Math.max(width, height);
        String image =
                ImageUrlBuilder.buildImageUrl(item.item.secondaryUri, requiredWidth, requiredHeight);
        if (image != null) { secondaryImage.loadImage(image, width, height, getImageMode()); }
    }

    @Override
    public final void bind(AdapterItem item) {
        super.bind(item);
        badge.bind(null, (FeedItem2) item);
    }
}
