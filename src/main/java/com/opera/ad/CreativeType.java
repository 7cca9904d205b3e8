package com.opera.ad;

/**
 * Kind of an ad creative, as the ad server names it in "creativeType".
 */
public enum CreativeType {
    UNKNOWN(""),
    NATIVE_BANNER("NATIVE_BANNER"),
    NATIVE_VIDEO("NATIVE_VIDEO"),
    NATIVE_BANNER_GRID("NATIVE_BANNER_GRID"),
    DISPLAY_HTML_300x250("DISPLAY_HTML_300x250");

    public final String value;

    CreativeType(String value) {
        this.value = value;
    }

    /** The type the server value names; UNKNOWN for none or an unknown one. */
    public static CreativeType fromValue(String value) {
        if (value != null) {
            for (CreativeType type : values()) {
                if (type != UNKNOWN && type.value.equalsIgnoreCase(value)) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }
}
