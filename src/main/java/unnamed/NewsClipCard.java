/*
 * Model for a clip post card whose ClipCardType decides its view type, the page name reported for
 * it and its transition source. It takes its channel and content from the given item and registers
 * its owner at construction. On detach it asks its holder to bind content again when that holder
 * is a NewsCardHolder.
 */
package unnamed;

/**
 * News Clip Post Card Model
 */
public final class NewsClipCard extends NewsCardModel {
    /**
     * ClipCardType copies these ids into its constants, so each card type maps to its own view type.
     */
    static final int SMALL_CARD_TYPE_ID = IdGenerator.nextId();
    static final int BIG_CARD_TYPE_ID = IdGenerator.nextId();
    static final int RELATED_CARD_TYPE_ID = IdGenerator.nextId();

    private final ClipCardType cardType;

    public NewsClipCard(ClipCardType cardType, NewsFeedController feed, ChannelNewsItem item,
                        ScrollTaskScheduler taskScheduler, ItemOwner owner) {
        super(taskScheduler, item.channel, item, feed);
        this.cardType = cardType;
        setOwner(owner);
    }

    private NewsCardHolder getClipView() {
        // Returns null when no holder is set or it is another holder type, so callers must check.
        return holder != null && holder instanceof NewsCardHolder ?
                (NewsCardHolder) holder : null;
    }

    @Override
    protected final TransitionType getSource() {
        // Related cards count as coming from article detail; both other types count as the home
        // page.
        if (cardType.equals(ClipCardType.NEWS_FEED_CLIP_POST_RELATED_CARD)) {
            return TransitionType.NEWS_DETAIL;
        }
        return TransitionType.NEWS_HOMEPAGE;
    }

    @Override
    public final String getPageName() {
        String source;
        // Big cards and the default report the main feed, small cards the feed slide and related
        // cards the article detail list.
        switch (cardType) {
            case NEWS_FEED_CLIP_POST_BIG_CARD:
                source = "home_main_feed";
                break;
            case NEWS_FEED_CLIP_POST_RELATED_CARD:
                source = "article_detail_related";
                break;
            case NEWS_FEED_CLIP_POST_SMALL_CARD:
                source = "home_main_feed_slide";
                break;
            default:
                source = "home_main_feed";
                break;
        }
        return source;
    }

    @Override
    public final void onDetached() {
        if (getClipView() != null) {
            getClipView().bindContent();
        }
    }

    public final void showOptions() {
        // Opens the item, passing "click" as the action.
        super.openItem("click");
    }

    @Override
    public final int computeViewType() {
        // Each card type maps to its own id, so the three types get separate view types.
        return cardType.typeId;
    }
}
