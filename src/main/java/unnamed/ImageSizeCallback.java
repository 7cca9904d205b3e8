/*
 * One-shot listener that, when a card image view reports its size, asks the item for an image URL
 * at that size and loads it.
 */
package unnamed;

import com.opera.android.recommendations.views.SizeNotifyingImageView;

final class ImageSizeCallback implements SizeListener {
    final CardListAdapter owner;
    final SizeNotifyingImageView imageView;
    final VideoFeedItem item;

    ImageSizeCallback(CardListAdapter owner, SizeNotifyingImageView imageView,
                      VideoFeedItem item) {
        this.owner = owner;
        this.imageView = imageView;
        this.item = item;
    }

    @Override
    public final void onImageSize(int width, int height) {
        // Removed first so later size reports do not start another load.
        imageView.sizeListener = null;
        String url = item.getUrl(width, height);
        imageView.loadImageSized(url, width, height, 4608);
    }
}
