package unnamed;

/**
 * Posted when what the omnibar shows as title changes.
 */
public class TitleTypeEvent {
}
