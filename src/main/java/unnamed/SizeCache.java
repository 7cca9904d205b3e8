/*
 * Remembers one computed width/height result under the width/height pair that produced it. store
 * records key and result and sets valid; matchesKey is true only after a store and only for an
 * exact key match. The keys start at Integer.MIN_VALUE, and since valid is public a caller can
 * clear it to force a miss.
 */
package unnamed;

public final class SizeCache
{
    private int keyWidth = Integer.MIN_VALUE;
    private int keyHeight = Integer.MIN_VALUE;
    public boolean valid;
    public int cachedWidth;
    public int cachedHeight;

    public final boolean matchesKey(int keyWidth, int keyHeight) {
        return valid && keyWidth == this.keyWidth && keyHeight == this.keyHeight;
    }

    public final void store(int keyWidth, int keyHeight, int cachedWidth, int cachedHeight) {
        this.keyWidth = keyWidth;
        this.keyHeight = keyHeight;
        this.valid = true;
        this.cachedWidth = cachedWidth;
        this.cachedHeight = cachedHeight;
    }
}
