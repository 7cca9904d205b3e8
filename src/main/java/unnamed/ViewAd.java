package unnamed;

import android.view.View;

/**
 * An ad whose creative is a ready-made view (an SDK's video player) that a feed card shows as it
 * is: the card tells it when it comes onto or leaves the screen, and pauses it when the card
 * leaves the list.
 */
public abstract class ViewAd extends FeedItemBase {
    protected ViewAd(String name, String label, String smallImageUrl, String largeImageUrl, String source,
            String contentKey, String placement, AdProviderConfig config) {
        super(name, label, smallImageUrl, largeImageUrl, source, contentKey, placement, config);
    }

    /** The player view; it has at most one parent at a time. */
    public abstract View getView();

    /** The card is on the screen: the player may show and play. */
    public abstract void onShow();

    /** The card is off the screen or its ad is covered: the player hides. */
    public abstract void onHide();

    public abstract void pause();
}
