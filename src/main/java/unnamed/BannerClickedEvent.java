package unnamed;

/**
 * Posted when the user taps the scroll-to-top banner of the default type.
 */
public final class BannerClickedEvent {
}
