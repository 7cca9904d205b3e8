/*
 * Stand-in for an internal of the Audience Network ad SDK (not served by any registry): the
 * placement that an ad view opened from a native ad is made for; the stand-in's is empty.
 */
package unnamed;

import android.content.Context;

public final class SessionInfoFactory {
    private SessionInfoFactory() {
    }

    public static AdPlacement create(Context context) {
        return new AdPlacement();
    }
}
