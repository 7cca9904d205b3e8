package unnamed;

/** Counter event (stats field 87). */
public final class ReservedTypeIc {
    public ReservedTypeIc() {
    }
}
