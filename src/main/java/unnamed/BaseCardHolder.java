/*
 * Base view holder for article cards: it finds the title, image, source, subtitle and counter
 * views, and waits for the image view to report its size before a subclass loads an image. The
 * first size report is stored in imageWidth and imageHeight and triggers updateImage. bind only
 * stores the card, so subclasses call super.bind first and then read card.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.opera.android.recommendations.views.SizeNotifyingImageView;

public abstract class BaseCardHolder<T extends ArticleCardItem> extends BaseItemHolder {

    protected final TextView titleView, countView, subtitleView, sourceView;
    protected final SizeNotifyingImageView imageView;
    protected final FeedCardActions actions;
    protected int imageWidth, imageHeight;
    /**
     * Stays true after the first measurement, so later binds can load the image at once with the
     * stored size.
     */
    protected boolean imageSizeKnown;

    protected BaseCardHolder(View itemView, FeedCardActions delegate) {
        super(itemView);
        this.actions = delegate;
        titleView = (TextView) itemView.findViewById(R.id.title);
        imageView = (SizeNotifyingImageView) itemView.findViewById(R.id.image);
        imageView.setImageOptions(priority);
        // The listener detaches itself on its first report, so only one measurement is recorded.
        imageView.sizeListener = new ImageSizeListener(this, (byte) 0);
        sourceView = (TextView) itemView.findViewById(R.id.source);
        subtitleView = (TextView) itemView.findViewById(R.id.card_swipe_text);
        countView = (TextView) itemView.findViewById(R.id.counter);
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        imageView.clearImage();
    }

    @Override
    public void bind(AdapterItem item) {
        // Only stores the item for subclasses; no view is updated here.
        card = (T) item;
    }

    protected abstract void updateImage();

    protected T card;
}
