/*
 * Three kinds of clip post card, each tied to a view type id from NewsClipCard that
 * NewsClipCard.computeViewType returns.
 */
package unnamed;

public enum ClipCardType {
    NEWS_FEED_CLIP_POST_SMALL_CARD (NewsClipCard.SMALL_CARD_TYPE_ID),
    NEWS_FEED_CLIP_POST_BIG_CARD (NewsClipCard.BIG_CARD_TYPE_ID),
    NEWS_FEED_CLIP_POST_RELATED_CARD (NewsClipCard.RELATED_CARD_TYPE_ID);

    final int typeId;

    ClipCardType(int aId) {
        typeId = aId;
    }
}
