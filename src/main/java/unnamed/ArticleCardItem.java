/*
 * Abstract feed card that exposes a date, title, summary, image and a size-specific URL; its view
 * type is fixed at construction and returned by computeViewType.
 */
package unnamed;

import android.net.Uri;

import java.util.Date;

public abstract class ArticleCardItem extends VisibleItem {
    private final int viewType;

    protected ArticleCardItem(int viewType) {
        this.viewType = viewType;
    }

    public abstract Date getDate();

    public abstract String getUrl(int width, int height);

    public abstract String getSummary();

    public abstract Uri getImageUri();

    public abstract Article getThumbnail();

    public abstract String getTitle();

    public abstract boolean isLive();

    /**
     * Does nothing by default; RecommendationCardHolder calls it when the card is clicked.
     */
    public void markRead() {
    }

    @Override
    public int computeViewType() {
        return viewType;
    }

    public abstract int getPosition();
}
