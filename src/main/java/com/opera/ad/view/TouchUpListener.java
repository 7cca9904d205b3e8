/*
 * Callback that NativeAdView invokes on each touch-up, after storing the touch point.
 */
package com.opera.ad.view;

public interface TouchUpListener {
    void onTouchUp();
}
