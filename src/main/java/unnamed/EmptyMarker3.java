package unnamed;

/**
 * Has no members.
 */
public class EmptyMarker3 {
}
