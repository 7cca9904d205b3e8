// Stand-in for the Audience Network SDK's bidder token generator (its internals are not served by
// any registry). Only the members the project calls. No bidding service exists here, so the token
// is always empty.
package unnamed;

import android.content.Context;

public final class BiddingTokenGenerator {
    public BiddingTokenGenerator(Context context, boolean includeDeviceInfo) {
    }

    public String generate() {
        return "";
    }
}
