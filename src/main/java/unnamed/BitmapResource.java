/*
 * Wraps one bitmap, held either as a pooled Android bitmap or as a tiled native image, behind a
 * manual reference count. Factories build it from a pooled bitmap, from a native image, or from a
 * drawable rendered into a pooled bitmap. getTiled converts a pooled bitmap into a native image on
 * first use and caches it, and both scaling and the blank check rely on that. Holders share one
 * instance through addRef or acquire and let go through release; the pooled bitmap is handed back
 * when the count reaches zero.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class BitmapResource {
    public NativeImage tiledBitmap;
    public PooledBitmap nativeBitmap;
    /**
     * Starts at 1 for whoever created the resource, so a new resource needs exactly one release.
     */
    private int refCount = 1;

    private static final BitmapTraceSection createScaledTrace = new BitmapTraceSection("CachableBitmap createScaled");
    private static final BitmapTraceSection isBlankTrace = new BitmapTraceSection("CachableBitmap isBlank");
    private static final BitmapTraceSection getNativeTrace = new BitmapTraceSection("CachableBitmap getNative");

    private BitmapResource(NativeImage tiled) {
        this.tiledBitmap = tiled;
    }

    private BitmapResource(PooledBitmap bitmap) {
        tiledBitmap = null;
        this.nativeBitmap = bitmap;
        // Takes its own reference on the pooled bitmap, so the caller may release theirs
        // afterwards, as fromDrawable does.
        nativeBitmap.acquire();
    }

    public static BitmapResource fromDrawable(Drawable drawable, Bitmap.Config config, String str) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // When no pooled bitmap can be obtained, nothing is drawn and the method returns null.
        PooledBitmap pooledBitmap = PooledBitmap.obtain(width, height, config, 0, str);
        BitmapResource resource = null;
        if (pooledBitmap != null) {
            Canvas canvas = new Canvas(pooledBitmap.bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            resource = fromNative(pooledBitmap);
            // fromNative already took its own reference, so dropping this local one leaves the
            // resource as the bitmap's holder.
            pooledBitmap.release();
        }
        return resource;
    }

    public static BitmapResource fromTiled(NativeImage tiled) {
        return tiled != null ? new BitmapResource(tiled) : null;
    }

    public static BitmapResource fromNative(PooledBitmap bitmap) {
        return bitmap != null ? new BitmapResource(bitmap) : null;
    }

    // The same factories under the names other callers use.

    public static BitmapResource wrap(PooledBitmap bitmap) {
        return fromNative(bitmap);
    }

    public static BitmapResource from(PooledBitmap bitmap) {
        return fromNative(bitmap);
    }

    public static BitmapResource fromBitmap(PooledBitmap bitmap) {
        return fromNative(bitmap);
    }

    public static BitmapResource create(PooledBitmap bitmap) {
        return fromNative(bitmap);
    }

    public static BitmapResource create(Drawable drawable, Bitmap.Config config, String key) {
        return fromDrawable(drawable, config, key);
    }

    public static BitmapResource fromImage(NativeImage image) {
        return fromTiled(image);
    }

    public final int getWidth() {
        return tiledBitmap != null ? tiledBitmap.getWidth() : nativeBitmap.bitmap.getWidth();
    }

    public final BitmapResource scaled(int width, int height) {
        // At the same size this returns itself with one more reference, so the caller releases it
        // like a new resource. Otherwise it scales the tiled form; for example, 100x50 to 50x25
        // yields a separate resource that holds only a native image, or null when scaling fails.
        if (width == getWidth() && height == getHeight()) {
            addRef();
            return this;
        } else {
            NativeImage tiledBitmap = getTiled();
            NativeImage scaledImage = tiledBitmap != null ? tiledBitmap.scaled(width, height) : null;
            if (scaledImage != null) {
                return fromTiled(scaledImage);
            }
        }
        return null;
    }

    public final int getHeight() {
        return tiledBitmap != null ? tiledBitmap.getHeight() : nativeBitmap.bitmap.getHeight();
    }

    public final NativeImage getTiled() {
        // Converted lazily and cached; the pooled bitmap stays held as well, so after this call
        // both forms exist side by side.
        if (tiledBitmap == null) tiledBitmap = com.opera.android.MiniNativeBitmap.fromBitmap(nativeBitmap.bitmap);
        return tiledBitmap;
    }

    /** Whether nothing is drawn in the image (all of it one colour). */
    public final boolean isBlank() {
        NativeImage image = getTiled();
        // A null conversion counts as not blank.
        return image != null && image.isBlank();
    }

    public final void addRef() {
        refCount += 1;
    }

    public final void acquire() {
        addRef();
    }

    public final void release() {
        // At zero the pooled bitmap is handed back and the field cleared; the tiled image field is
        // left untouched.
        refCount -= 1;
        if (refCount == 0) {
            if (nativeBitmap != null) {
                nativeBitmap.release();
                nativeBitmap = null;
            }
        }
    }
}
