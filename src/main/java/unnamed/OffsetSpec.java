package unnamed;

/**
 * The offset half of a SpecPair.
 */
public final class OffsetSpec {
}
