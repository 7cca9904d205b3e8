package unnamed;

/**
 * View types that no carousel item may have: a factory asked for one of them fails loudly.
 */
final class ReservedItemTypes {
    /** Taken from the shared id sequence, so no item type can equal it. */
    static final int TYPE_UNSUPPORTED = IdGenerator.nextId();

    private ReservedItemTypes() {
    }
}
