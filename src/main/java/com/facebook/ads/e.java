package com.facebook.ads;

/**
 * Ad listener of the Audience Network SDK: called when an ad has loaded, failed to load, was
 * clicked or logged its impression.
 */
public interface e {
    void onError(b ad, d error);

    void onAdLoaded(b ad);

    void onAdClicked(b ad);

    void onLoggingImpression(b ad);
}
