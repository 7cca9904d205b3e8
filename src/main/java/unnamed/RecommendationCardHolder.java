/*
 * Binds an article card: the subtitle, a title view filled with the card's summary, a click
 * handler, and the image once the view's size is known. In compact mode, a one-line title gets an
 * extra blank line so the card keeps a two-line height. A click marks the card read, dismisses
 * through the actions delegate, and passes the card with its RecyclerView to the click listener.
 * Image URLs come from the card for the measured size and are capped by getMaxSize.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Locale;

public class RecommendationCardHolder extends BaseCardHolder<ArticleCardItem> {

    private final CardClickListener2 clickListener;
    private final boolean compact;

    public RecommendationCardHolder(View itemView, FeedCardActions delgate,
                                    CardClickListener2 clickListener, boolean isFlat) {
        super(itemView, delgate);
        this.clickListener = clickListener;
        this.compact = isFlat;
    }

    public void loadImage(ArticleCardItem item, int w, int h) {
        String url = getUrl(item, w, h);
        if (url != null) {
            // getMaxSize supplies 4096 as the last argument; a subclass may override it or getUrl.
            imageView.loadImageSized(url, w, h, getMaxSize());
        }
    }

    public String getUrl(ArticleCardItem item, int width, int height) {
        return item.getUrl(width, height);
    }

    public int getMaxSize() {
        return 4096;
    }

    @Override
    public void bind(AdapterItem item) {
        super.bind(item);
        if (subtitleView != null) {
            subtitleView.setText(getSubtitle());
        }
        final String summary = card.getSummary();
        if (titleView != null) {
            titleView.setText(summary);
            if (compact) {
                // The listener runs on the next layout pass and then removes itself, so the
                // padding is added at most once per bind.
                titleView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                     int oldLeft, int oldTop, int oldRight,
                                                     int oldBottom) {
                        if (titleView.getLineCount() == 1) {
                            // Appending a newline and a space makes a one-line title render as two
                            // lines.
                            String text = titleView.getText() + "\n ";
                            titleView.setText(text);
                        }
                        v.removeOnLayoutChangeListener(this);
                    }
                });
            }
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onCardClicked();
            }
        });
        // Loads at once when a size was already measured; otherwise the size listener triggers the
        // load later.
        updateImage();
    }

    public String getSubtitle() {
        String ret;
        if (card.getImageUri() == null) {
            ret = (StringUtils.nullToEmpty(card.getTitle()));
        } else {
            // The image URI is lower-cased with the default locale before its host is taken.
            ret = UrlUtils.getHost(card.getImageUri().toString().toLowerCase(Locale.getDefault()));
        }
        return ret;
    }

    public void onCardClicked() {
        card.markRead();
        if (actions != null) {
            actions.dismiss();
        }
        if (clickListener != null) {
            // Nothing is reported unless both a RecyclerView and a bound card are present.
            RecyclerView rec = recyclerView;
            if (rec != null && card != null) {
                clickListener.onItemBound(rec, card);
            }
        }
    }

    @Override
    protected final void updateImage() {
        if (card == null) {
            return;
        }
        if (imageSizeKnown) {
            loadImage(card, imageWidth, imageHeight);
        }
    }
}
