// Stand-in for the myTarget ad SDK's slot of an ad server answer (the SDK is not served by any registry): the url
// the answer came from.
package com.my.target;

public final class AdSlot {
    public final String url;

    public AdSlot(String url) {
        this.url = url;
    }
}
