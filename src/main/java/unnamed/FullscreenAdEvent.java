package unnamed;

/**
 * Posted when a full-screen ad is shown or closed.
 */
public class FullscreenAdEvent {
}
