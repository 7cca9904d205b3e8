package unnamed;

/**
 * Posted on the bus when the synced tabs of other devices have been updated.
 */
public final class NonInstantiable2 {
}
