package unnamed;

/** Counter event (stats field 59). */
public final class ReservedTypeO {
    public ReservedTypeO() {
    }
}
