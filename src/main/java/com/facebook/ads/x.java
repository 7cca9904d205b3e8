package com.facebook.ads;

/**
 * Interstitial listener of the Audience Network SDK: {@link #a} is called when the interstitial is
 * shown, {@link #b} when it is dismissed.
 */
public interface x extends e {
    void a(b ad);

    void b(b ad);
}
