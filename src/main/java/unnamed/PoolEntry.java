package unnamed;

import java.lang.ref.SoftReference;

/**
 * An entry in the bitmap pool, made of a soft reference to the bitmap
 */
final class PoolEntry {

    /**
     * Create a new entry from an existing bitmap, and calculate its size
     */
    PoolEntry(PooledBitmap res) {
        this.ref = new SoftReference<PooledBitmap>(res);
        // This is a pixel count despite the name. Bytes per pixel are not included, which matches
        // the pixel limit in addToPool.
        this.byteSize = res.bitmap.getWidth() * res.bitmap.getHeight();
    }
    
    public final SoftReference<PooledBitmap> ref;
    public final int byteSize;
}
