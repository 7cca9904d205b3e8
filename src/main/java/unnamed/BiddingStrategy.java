package unnamed;

import android.content.Context;

/**
 * Runs the open bid of one ad provider for a placement.
 */
public interface BiddingStrategy {
    /**
     * Asks for a bid and waits for it at most timeoutMs; never returns null.
     */
    BidResult requestBid(Context context, PlacementConfig placement, long timeoutMs);
}
