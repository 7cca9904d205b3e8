package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.BiddingTokenProvider;
import com.facebook.bidding.Auction;

/**
 * The open bid for Audience Network placements: an auction run with this device's bidder token.
 */
public final class FacebookProvider implements BiddingStrategy {

    @Override
    public BidResult requestBid(Context context, PlacementConfig placement, long timeoutMs) {
        String token = BiddingTokenProvider.getBiddingToken(context);
        if (TextUtils.isEmpty(token)) {
            return BidResult.failure(BidStatus.CLIENT_ERROR, "No bidder token");
        }
        com.facebook.bidding.e bid = new Auction(placement.placementKey, token).run(timeoutMs);
        if (bid == null || bid.a == null) {
            return BidResult.failure(BidStatus.NO_BID, null);
        }
        return BidResult.success(bid, bid.a.b);
    }
}
