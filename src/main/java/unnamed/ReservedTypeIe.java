package unnamed;

/** Counter event (stats field 98). */
public final class ReservedTypeIe {
    public ReservedTypeIe() {
    }
}
