package unnamed;

import java.util.List;

/**
 * The "report" option of a news card's feedback popup: the reasons to pick are the article's own
 * report reasons, or else those that the feed settings give for its kind of entry.
 */
final class ReasonListSection extends ItemListLoader {

    ReasonListSection(Article2 newsItem, ItemsListener2 listener) {
        super(newsItem, R.string.news_feedback_report_title, R.string.news_feedback_report_description,
                R.string.news_feedback_report_done, listener);
    }

    @Override
    protected final List<Tag> loadItems(Article2 newsItem) {
        List<Tag> itemsFound = newsItem.secondaryFeedbackReasons;
        if (itemsFound == null || itemsFound.isEmpty()) {
            FeedSettings settings = FeedSettings.getInstance();
            // Null, not an empty list, while the feed settings have not been loaded.
            return (settings.settings != null)
                    ? FeedSettings.getSourcesFor(newsItem, settings.settings.reasonLabels)
                    : null;
        }
        return itemsFound;
    }

    @Override
    protected final int getMoreTextRes(Article2 newsItem) {
        return R.string.news_feedback_report_done;
    }
}
