package unnamed;

/**
 * A marker without data.
 */
public class BlankMarker {
}
