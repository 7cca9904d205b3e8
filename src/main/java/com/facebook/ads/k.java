/*
 * Single-method interface whose a returns a boolean.
 */
package com.facebook.ads;

public interface k {
    boolean a();
}
