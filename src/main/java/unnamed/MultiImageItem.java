/*
 * Feed item for a gallery article that builds square image URLs for any of its images and, when
 * read, records the click and opens the gallery in a page viewer fragment.
 */
package unnamed;

public final class MultiImageItem extends FeedItem2 {
    public static final int TYPE_ID = IdGenerator.nextId();
    final GalleryNewsItem article;

    MultiImageItem(NewsFeedController feed, GalleryNewsItem article, CardStyle style,
                   ItemOwner owner) {
        super(TYPE_ID, feed, article, style, owner, null);
        this.article = article;
    }

    @Override
    public final String getUrl(int width, int height) {
        // The card's main image is the article's first URL.
        return getImageUrlAt(0, width, height);
    }

    public final String getImageUrlAt(int i, int width, int height) {
        // Square request from the larger side: 300 by 200 asks for 300 by 300.
        int size = Math.max(width, height);
        return ImageUrlBuilder.buildImageUrl(article.urls.get(i), size, size);
    }

    @Override
    public final void markRead() {
        // The click is reported before the fragment transition is posted.
        actionHandler.onArticleClicked(article);
        EventBus.post(FragmentTransition.forFragment(PageViewerFragment.newInstance(article))
                .build());
    }

    public final boolean isBlocked() {
        return article.hasImages();
    }
}
