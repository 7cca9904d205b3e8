package unnamed;

/**
 * The outcome of one open bid: its status, and the winning bid with its price on success or the
 * error message on failure.
 */
public final class BidResult {
    public final BidStatus status;
    /** The winning bid; null unless status is SUCCESS. */
    public final com.facebook.bidding.e bid;
    /** The bid's price in USD per thousand impressions; 0 without a bid. */
    public final double price;
    public final String errorMessage;

    private BidResult(BidStatus status, com.facebook.bidding.e bid, double price, String errorMessage) {
        this.status = status;
        this.bid = bid;
        this.price = price;
        this.errorMessage = errorMessage;
    }

    public static BidResult success(com.facebook.bidding.e bid, double price) {
        return new BidResult(BidStatus.SUCCESS, bid, price, null);
    }

    public static BidResult failure(BidStatus status, String errorMessage) {
        return new BidResult(status, null, 0.0, errorMessage);
    }
}
