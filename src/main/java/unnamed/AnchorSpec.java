package unnamed;

/**
 * The anchor half of a SpecPair, and the source that a ComponentHolder's value is anchored to.
 */
public final class AnchorSpec {
}
