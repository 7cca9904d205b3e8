package unnamed;

/** Posted on a refresh; counted in the player counters. */
public final class ReservedTypeL {
    public ReservedTypeL() {
    }
}
