/*
 * Integer codes returned by ParamsProvider.getType that tell the default provider from the
 * extended one.
 */
package com.yandex.mobile.ads.params;

public final class ParamsType {

    public static final int DEFAULT = 1;
    public static final int EXTENDED = 2;

    private static final int[] VALUES = new int[] {
            DEFAULT, EXTENDED
    };

    protected ParamsType() {}
}
