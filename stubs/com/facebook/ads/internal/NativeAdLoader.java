// Stand-in for the Audience Network SDK's loader of a native ads manager's ads (the SDK is not served
// by any registry; the project's own unnamed.NativeAdLoader is the AdMob loader, a different class).
// The ad network is not reached from here; the manager only holds a reference to its loader.
package com.facebook.ads.internal;

public final class NativeAdLoader {
}
