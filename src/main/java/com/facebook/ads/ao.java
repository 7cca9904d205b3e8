/*
 * Extends am with two more no-argument callbacks, d and e.
 */
package com.facebook.ads;

public interface ao extends am {
    void d();
    void e();
}
