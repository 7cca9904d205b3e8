package unnamed;

/** Posted when the start page tab is shown (stats field 88). */
public final class ReservedTypeId {
    public ReservedTypeId() {
    }
}
