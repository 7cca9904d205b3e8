package unnamed;

/**
 * An event without data.
 */
public class BlankEvent {
}
