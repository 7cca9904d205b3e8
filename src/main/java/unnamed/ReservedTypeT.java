package unnamed;

/** Posted when the item count changes; sets a session flag. */
public final class ReservedTypeT {
    public ReservedTypeT() {
    }
}
