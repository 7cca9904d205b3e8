// Stand-in for the DU ad SDK's click callback (the SDK is not served by any registry): told before
// an ad click is followed and when it has ended.
package com.duapps.ad;

public interface DuClickCallback {
    void onPreClick();

    void onFinish();
}
