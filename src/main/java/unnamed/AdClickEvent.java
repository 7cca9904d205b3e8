/*
 * Click event data: a thin AdInfo2 whose two constructors differ only in taking a slot name or
 * passing null for it.
 */
package unnamed;

public final class AdClickEvent extends AdInfo2 {

    public AdClickEvent(FeedItemBase feedItem, String slot, boolean required, AdStyleKind style) {
        super(feedItem, slot, style, required);
    }

    public AdClickEvent(FeedItemBase feedItem, boolean required, AdStyleKind style) {
        super(feedItem, null, style, required);
    }
}
