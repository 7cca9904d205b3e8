/*
 * Related-news loader whose tags are the section's primary feedback reasons or, when those are
 * empty, the sources FeedSettings gives for the section. With no settings loaded it yields null,
 * which ItemListLoader handles as no tags.
 */
package unnamed;

import java.util.List;

final class RelatedItemsLoader extends ItemListLoader {
    RelatedItemsLoader(Article2 section, ItemsListener2 listener) {
        // The more-text names sources for MultiUrlNewsItem sections and articles otherwise.
        super(section, R.string.title_related_news, R.string.no_related_news, section instanceof MultiUrlNewsItem ? R.string.show_more_sources : R.string.show_more_articles, listener);
    }

    @Override
    protected final List<Tag> loadItems(Article2 section) {
        List<Tag> tags = section.primaryFeedbackReasons;
        if (tags == null || tags.isEmpty()) {
            FeedSettings settings = FeedSettings.getInstance();
            if (settings.settings == null) {
                tags = null;
            } else {
                tags = FeedSettings.getSourcesFor(section, settings.settings.reasons);
            }
        }

        return tags;
    }

    @Override
    protected final int getMoreTextRes(Article2 item) {
        return R.string.toast_later_news_displayed;
    }
}
