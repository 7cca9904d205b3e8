// Stand-in for the Audience Network SDK's test ad type (the SDK is not served by any registry): only
// the default, no test ads.
package com.facebook.ads;

public enum i {
    DEFAULT
}
