/*
 * Pair written by FavoritesBridge.encodeRecords: key as 4 bytes, value as 1.
 */
package unnamed;

final class PairEntry {
    public final int key;
    public final int value;

    PairEntry(int key, int value) {
        this.key = key;
        this.value = value;
    }
}
