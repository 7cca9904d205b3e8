// Stand-in for the Facebook bidding kit's auction result (the kit is not served by any registry).
// Only the members the project calls: the winning bid.
package com.facebook.bidding;

public final class e {
    /** The winning bid. */
    public final a a;

    public e(a bid) {
        this.a = bid;
    }
}
