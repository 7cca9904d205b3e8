// Stand-in for the Facebook bidding kit's bid (the kit is not served by any registry). Only the
// members the project calls: the payload that loads the ad that won the bid, and its price.
package com.facebook.bidding;

public final class a {
    /** The bid payload, handed to the ad's load call. */
    public final String c;
    /** The bid's price in USD per thousand impressions. */
    public final double b;

    public a(String payload, double price) {
        this.c = payload;
        this.b = price;
    }
}
