/*
 * Impression event data: an AdInfo2 built with or without a slot name, with arguments in the
 * superclass order, unlike AdClickEvent.
 */
package unnamed;

/**
 * Contains all informationwe need for an ImpressionEvent.
 */
public final class AdImpressionEvent extends AdInfo2 {

    public AdImpressionEvent(FeedItemBase feedItem, AdStyleKind style, boolean required) {
        super(feedItem, null, style, required);
    }

    public AdImpressionEvent(FeedItemBase feedItem,
                             String slot, AdStyleKind style, boolean required) {
        super(feedItem, slot, style, required);
    }
}
