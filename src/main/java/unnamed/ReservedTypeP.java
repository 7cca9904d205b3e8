package unnamed;

/** Counter event (stats field 60). */
public final class ReservedTypeP {
    public ReservedTypeP() {
    }
}
