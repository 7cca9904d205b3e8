// Stand-in for the Audience Network SDK's bidder token generator (its internals are not served by
// any registry). Only the members the project calls. No bidding service exists here, so the token
// is always empty.
package com.facebook.ads;

import android.content.Context;

final class BiddingTokenGenerator {
    BiddingTokenGenerator(Context context, boolean includeDeviceInfo) {
    }

    String generate() {
        return "";
    }
}
