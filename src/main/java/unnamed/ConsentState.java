/*
 * Ranks consent levels by declaration order, so isAtLeast compares ordinals and CRITICAL is at
 * least every level.
 */
package unnamed;

public enum ConsentState {
    NICE_TO_HAVE,
    IMPORTANT,
    CRITICAL;

    public final boolean isAtLeast(ConsentState other) {
        return ordinal() >= other.ordinal();
    }
}
