/*
 * View holder for a card with two images. It loads each image from the item's two URIs at a square
 * size and records the first size either image reports through one shared listener. A feedback bar
 * is bound to the card item on bind and reset on unbind, when both images are also cleared.
 */
package unnamed;

import android.view.View;

import com.opera.android.recommendations.views.SizeNotifyingImageView;

public final class ImageCardViewHolder extends RecommendationCardHolder {
    private final SizeNotifyingImageView primaryImage;
    private final SizeNotifyingImageView secondaryImage;
    private final FeedbackBar badge;

    /**
     * Takes the first size either image reports as the size of both, then stops listening, as the
     * main image's listener does.
     */
    private final SizeListener imageListener = new SizeListener() {
        @Override
        public final void onImageSize(int width, int height) {
            // Clearing both listeners makes this one-shot, so whichever image reports second is
            // ignored.
            primaryImage.sizeListener = null;
            secondaryImage.sizeListener = null;
            // Stores the size in the base holder's fields and lets its updateImage apply it.
            imageWidth = width;
            imageHeight = height;
            imageSizeKnown = true;
            updateImage();
        }
    };

    public ImageCardViewHolder(View view, final FeedCardActions actionListener, CardClickListener2 clickListener) {
        super(view, actionListener, clickListener, false);
        primaryImage =
                (SizeNotifyingImageView) view.findViewById(R.id.primary_image);
        secondaryImage =
                (SizeNotifyingImageView) view.findViewById(R.id.secondary_image);
        // Both views share one listener, so the first image to know its size sets the size for the
        // card.
        primaryImage.sizeListener = imageListener;
        secondaryImage.sizeListener = imageListener;
        badge = new FeedbackBar(null, null, view.findViewById(R.id.badge_layout));
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        primaryImage.clearImage();
        secondaryImage.clearImage();
        badge.reset();
    }

    @Override
    public final void loadImage(ArticleCardItem adapterItem, int width, int height) {
        super.loadImage(adapterItem, width, height);
        // The item must be an ImageItem.
        ImageItem item = (ImageItem) adapterItem;
        // The URL asks for a square whose side is the larger dimension: 300 by 200 requests 300 by
        // 300, while the view still loads at 300 by 200. A null URL leaves that image unloaded.
        int requiredWidth = Math.max(width, height);
        int requiredHeight = Math.max(width, height);
        String url = ImageUrlBuilder.buildImageUrl(item.item.primaryUri, requiredWidth, requiredHeight);
        if (url != null) { primaryImage.loadImageSized(url, width, height, getMaxSize()); }
        requiredWidth = Math.max(width, height);
        requiredHeight = Math.max(width, height);
        String image =
                ImageUrlBuilder.buildImageUrl(item.item.secondaryUri, requiredWidth, requiredHeight);
        if (image != null) { secondaryImage.loadImageSized(image, width, height, getMaxSize()); }
    }

    @Override
    public final void bind(AdapterItem item) {
        super.bind(item);
        // The item must be a FeedItem2 for the badge.
        badge.bind(null, (FeedItem2) item);
    }
}
