// Stand-in for the Facebook bidding kit's auction (the kit and its bidding server are not served
// by any registry). Only the members the project calls. It reaches no server: every auction ends
// without a bid.
package com.facebook.bidding;

public final class Auction {
    private final String placementId;
    private final String bidderToken;

    public Auction(String placementId, String bidderToken) {
        this.placementId = placementId;
        this.bidderToken = bidderToken;
    }

    /**
     * Runs the auction, waiting at most timeoutMs. Returns the winning bid, or null when nobody
     * bid (always here).
     */
    public e run(long timeoutMs) {
        return null;
    }
}
