/*
 * Shows a gallery item as a main image plus two side images and a count of further images. Both
 * side views share one size listener, which stores the first reported size and calls updateImage.
 * loadImage, given a width and height, fills the side views, and shows or hides the caption
 * container and the more-images label for the item.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.opera.android.recommendations.views.SizeNotifyingImageView;

public final class MultiImageViewHolder extends FeedCountViewHolder {
    private final SizeNotifyingImageView leftImage;
    private final SizeNotifyingImageView rightImage;
    private final View moreContainer;
    private final TextView moreText;

    /** Takes the first size either image reports, then stops listening to both. */
    private final SizeListener imageLoadListener = new SizeListener() {
        @Override
        public final void onImageSize(int width, int height) {
            leftImage.sizeListener = null;
            rightImage.sizeListener = null;
            // These fields belong to the superclass; imageSizeKnown records that a size has been
            // measured.
            imageWidth = width;
            imageHeight = height;
            imageSizeKnown = true;
            updateImage();
        }
    };

    public MultiImageViewHolder(View itemView, FeedCardActions actionListener,
                                CardClickListener2 clickListener) {
        super(itemView, actionListener, clickListener, false);
        leftImage = (SizeNotifyingImageView) itemView.findViewById(R.id.image1);
        rightImage = (SizeNotifyingImageView) itemView.findViewById(R.id.image2);
        moreContainer = itemView.findViewById(R.id.more_container);
        leftImage.sizeListener = imageLoadListener;
        // Set only here, so the size is captured once per holder rather than once per bind.
        rightImage.sizeListener = imageLoadListener;
        moreText = (TextView) itemView.findViewById(R.id.more_text);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        leftImage.clearImage();
        rightImage.clearImage();
    }

    @Override
    public final void loadImage(ArticleCardItem absItem, int width, int height) {
        super.loadImage(absItem, width, height);
        MultiImageItem item = (MultiImageItem) absItem;
        // Whether the first image has a description decides if the more container is shown.
        boolean hasCaption = item.article.images.get(0).description != null;
        moreContainer.setVisibility(hasCaption ? View.VISIBLE : View.GONE);

        // Images at indexes 1 and 2 go to the left and right views; index 0 is the main image from
        // getUrl.
        String url = item.getImageUrlAt(1, width, height);
        if (url != null) {
            leftImage.loadImageSized(url, width, height, getMaxSize());
        }
        String url2 = item.getImageUrlAt(2, width, height);
        if (url2 != null) {
            rightImage.loadImageSized(url2, width, height, getMaxSize());
        }
        // The label counts images beyond the first three: with 5 images it shows 2, and it is
        // hidden for 3 or fewer.
        int extra = item.article.images.size();
        moreText.setText(AppContext.getContext().getString(R.string.more_images, extra - 3));
        moreText.setVisibility(extra > 3 ? View.VISIBLE : View.GONE);
    }
}
