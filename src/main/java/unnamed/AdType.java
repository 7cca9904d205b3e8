package unnamed;

/**
 * The kind of a full-screen or native ad, as the ad response names it.
 */
public enum AdType {
    NATIVE_UNKNOWN,
    CONTEXTUAL_APP,
    APP_INSTALL,
    LINK
}
