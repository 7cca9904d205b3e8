package unnamed;

/** Counter event (stats field 54). */
public final class ReservedTypeJ {
    public ReservedTypeJ() {
    }
}
