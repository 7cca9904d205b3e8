/*
 * Builds a one-line text summary of a feed ad: its title, content key, config description, expiry
 * state and hash key. The constructor is private, so callers use the single shared INSTANCE.
 */
package unnamed;

import java.util.Date;

public final class AdDescriber implements Describer {
    public static final Describer INSTANCE = new AdDescriber();

    private AdDescriber() {}

    @Override
    public final String describe(Object input) {
        // The input must be a FeedItemBase; any other type throws ClassCastException.
        FeedItemBase ad = (FeedItemBase) input;
        long now = ad.clock.getStartTime();
        // The remaining time is the expiry time minus the clock's start time, formatted as a Date
        // through TIME_FORMAT. For example, expiry 90000 and now 30000 format a Date of 60000 ms.
        String expiration = ad.isExpired()
                            ? "expired"
                            : "expires in "
                              + FeedItemBase.TIME_FORMAT.format(new Date(ad.getExpiryTime() - now));
        return "Title='"
               + ad.name
               + "'; ad_id='"
               + ad.contentKey
               + "';"
               + ad.config.describe()
               + "; "
               + expiration
               + "; fingerprint="
               + ad.computeHashKey()
               + "}";
    }
}
