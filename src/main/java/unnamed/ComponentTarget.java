package unnamed;

/**
 * The target half of a ComponentHolder: what its value, anchored to an AnchorSpec, is applied to.
 */
final class ComponentTarget {
}
