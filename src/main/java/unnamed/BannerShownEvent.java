package unnamed;

/**
 * Posted when the scroll-to-top banner of the default type slides in.
 */
public final class BannerShownEvent {
}
