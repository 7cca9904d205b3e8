package unnamed;

/** Counter event (stats field 57). */
public final class ReservedTypeM {
    public ReservedTypeM() {
    }
}
