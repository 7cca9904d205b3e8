package unnamed;

/**
 * Posted when the downloads screen is attached to its activity.
 */
public final class AttachEvent {
}
