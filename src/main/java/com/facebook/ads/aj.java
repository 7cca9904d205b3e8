package com.facebook.ads;

import java.io.Serializable;

/**
 * Serializable holder of two public string fields, a and b.
 */
public final class aj implements Serializable {
    public String a;
    public String b;
}
