package unnamed;

/**
 * Told about the banner that offers to scroll a start page back to its top.
 */
public interface ScrollBannerListener {
}
