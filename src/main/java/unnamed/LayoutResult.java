package unnamed;

/**
 * Whether a native ad's layout can take one of the ad-option views (see AdViewFactory): it has
 * none, it is too small for either view, or one fits.
 */
public enum LayoutResult {
    NO_NATIVE_AD_LAYOUT,
    TOO_SMALL,
    AVAILABLE
}
