/*
 * Pairs a type code with an optional string payload; the no-argument form gives type 0 and no
 * payload.
 */
package unnamed;

public final class UpdateEntry {
    public final int type;
    public final String payload;

    UpdateEntry() { this(0, null); }
    UpdateEntry(int type, String payload) {
        this.type = type;
        this.payload = payload;
    }
}
