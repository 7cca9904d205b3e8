// Stand-in for the myTarget ad SDK's base of its ads (the SDK is not served by any registry): the request config
// of the ad's slot and format.
package com.my.target.common;

import com.my.target.AdConfig;

public abstract class BaseAd {
    protected final AdConfig adConfig;

    protected BaseAd(int slotId, String format) {
        this.adConfig = new AdConfig(slotId, format);
    }
}
