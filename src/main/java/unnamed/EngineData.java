/*
 * Holds one optional byte blob per EngineType, indexed by ordinal, so the array has exactly as
 * many slots as the enum has constants.
 */
package unnamed;

import java.util.Arrays;

public final class EngineData {
    public static final int engineCount = EngineType.values().length;
    private final byte[][] blobs = new byte[engineCount][];

    public final void setBlob(EngineType engineType, byte[] data) {
        blobs[engineType.ordinal()] = data;
    }

    public final byte[] getBlob(EngineType engineType) {
        return blobs[engineType.ordinal()];
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < engineCount; i++) {
            byte[] item = blobs[i];
            // Arrays.hashCode gives 0 for an absent blob, so a missing slot prints as NAME(0).
            // Entries are joined with no separator.
            builder.append(EngineType.values()[i].name() + "(" + Arrays.hashCode(item) + ")");
        }
        return builder.toString();
    }
}
