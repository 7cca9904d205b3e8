/*
 * Settings item for a top-news RSS or sports card, taking the card's title, selected state and id;
 * it is never locked.
 */
package unnamed;

public final class TopNewsItem extends SettingItem {

    public final int sourceId;

    TopNewsItem(RssCard rsscard) {
        super(rsscard.title, rsscard.selected, false);
        sourceId = rsscard.id;
    }

    TopNewsItem(SportsCard sportscard) {
        super(sportscard.title, sportscard.selected, false);
        sourceId = sportscard.id;
    }
}
