package com.opera.ad;

/**
 * What a click on an ad opens, by the server's "clickType" code.
 */
public enum AdClickType {
    UNKNOWN(0),
    WEBPAGE(1),
    MARKET(2),
    DOWNLOAD(3);

    public final int code;

    AdClickType(int code) {
        this.code = code;
    }

    /** The click type of the code; UNKNOWN for an unknown code. */
    public static AdClickType fromCode(int code) {
        for (AdClickType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
