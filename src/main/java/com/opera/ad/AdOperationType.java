package com.opera.ad;

/**
 * The event an ad tracker reports, by the server's "eventType" name.
 */
public enum AdOperationType {
    Unknown,
    Impression,
    Click;

    /** The operation of the name, matched ignoring case; Unknown for an unknown name. */
    public static AdOperationType fromTypeName(String name) {
        for (AdOperationType type : values()) {
            if (type != Unknown && type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return Unknown;
    }
}
