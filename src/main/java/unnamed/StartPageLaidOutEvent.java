package unnamed;

/**
 * Posted when the start page has been laid out.
 */
public final class StartPageLaidOutEvent {
}
