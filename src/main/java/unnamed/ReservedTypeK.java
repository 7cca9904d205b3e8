package unnamed;

/** Counter event (stats field 55). */
public final class ReservedTypeK {
    public ReservedTypeK() {
    }
}
