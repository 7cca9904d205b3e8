package com.opera.ad;

/**
 * Why an ad could not be loaded.
 */
public enum AdError {
    NETWORK_ERROR("Network error"),
    SERVER_ERROR("Ad server error"),
    NO_SUITABLE_AD("No suitable ad"),
    INVALID_REQUEST("Invalid ad request");

    private final String errorMsg;

    AdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
