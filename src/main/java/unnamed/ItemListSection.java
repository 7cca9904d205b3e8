package unnamed;

import java.util.List;

final class ItemListSection extends ItemListLoader {

  ItemListSection(Article2 newsItem, ItemsListener2 feedbackItemPicker) {
    super(newsItem, R.string.news_feedback_less_title, R.string.news_feedback_less_description,
          newsItem instanceof MultiUrlNewsItem ? R.string.news_feedback_less_more_sources : R.string.news_feedback_less_more,
          feedbackItemPicker);
  }

  @Override
  protected final List<Tag> loadItems(Article2 newsItem) {
    // Items carried on the article win; feed settings are consulted only when that list is null or
    // empty.
    List<Tag> itemsFound = newsItem.primaryFeedbackReasons;

    if (itemsFound == null || itemsFound.isEmpty()) {
      // Fall back to the entries derived from the feed settings.
      FeedSettings settings = FeedSettings.getInstance();
      // Returns null, not an empty list, when feed settings have not been loaded.
      return (settings.settings != null)
              ? FeedSettings.getSourcesFor(newsItem, settings.settings.reasons)
              : null;
    }
    return itemsFound;
  }

  @Override
  protected final int getMoreTextRes(Article2 newsItem) {
    // Multi-URL items use their own text, matching the variant chosen in the constructor.
    return newsItem instanceof MultiUrlNewsItem
            ? R.string.news_feedback_less_done_sources
            : R.string.news_feedback_less_done;
  }
}
