/*
 * Ad listener that adds two no-argument callbacks, b and c, to e.
 */
package com.facebook.ads;

public interface am extends e {
    void b();

    void c();

    @Override
    void onLoggingImpression(b ad);
}
