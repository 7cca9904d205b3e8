package com.facebook.ads;

/**
 * Extends the am listener with one extra no-argument callback, a.
 */
public interface al extends am {
    void a();
}
