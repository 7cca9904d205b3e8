/*
 * Static helpers that make Android bitmaps in several ways: decoding files, descriptors, byte
 * arrays and streams down to a requested size; cropping and scaling; masking to a circle; drawing
 * a blurred circle; rendering drawables; and capturing a view into a pooled bitmap. The decoders
 * share one `Options` object and a 16 KB temp buffer, guarded by `decodeLock`. A thread that
 * cannot take the lock at once decodes with fresh options instead of waiting. Allocation and
 * decode helpers catch `OutOfMemoryError` and return null. `captureView` publishes its canvas in
 * `currentCanvas` while drawing, so `isCurrentCanvas` can report a capture pass to code running
 * inside `View.draw`.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.locks.ReentrantLock;

public final class BitmapUtils {
    private static final int[] sizeBuffer = new int[]{0, 0};
    /**
     * Reusable 16 KB scratch buffer that the decoder uses as `inTempStorage`; it is only attached
     * to the shared options.
     */
    private static final byte[] decodeStorage = new byte[16384];
    /**
     * Shared decode options; only used after `getSharedDecodeOptions` resets them, while
     * `decodeLock` is held.
     */
    private static final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    /**
     * Guards `decodeOptions` and `decodeStorage`; callers use `tryLock`, so contention never
     * blocks a decode.
     */
    private static final ReentrantLock decodeLock = new ReentrantLock();
    // The canvas currently used by captureView, so drawing code can detect a capture pass.
    private static Canvas currentCanvas;

    /**
     * Estimates pixel memory as bytes-per-pixel times width times height; for example, a 100x50
     * `ARGB_8888` bitmap gives 4*5000 = 20000. A null config, or one not in the switch, falls back
     * to one byte per pixel.
     */
    public static int getBitmapByteCount(Bitmap bitmap) {
        Config config;
        if ((config = bitmap.getConfig()) != null) {
            byte bytesPerPixel = -1;
            switch (config) {
                case RGB_565:
                    bytesPerPixel = 2;
                    break;
                case ARGB_8888:
                    bytesPerPixel = 4;
                    break;
                case ALPHA_8:
                    bytesPerPixel = 1;
            }

            int pixelSize;
            if ((pixelSize = bytesPerPixel) > 0) {
                return pixelSize * (bitmap.getWidth() * bitmap.getHeight());
            }
        }

        return bitmap.getWidth() * bitmap.getHeight();
    }

    /**
     * Picks a power-of-two sample size, doubling while both halved dimensions still exceed the
     * request. For example, 4000x3000 with a 500x500 request has halves 2000x1500: 1 gives
     * 2000>500 and 1500>500, so 2; 2 gives 1000 and 750, so 4; 4 gives 500, which is not >500, so
     * it stops at 4 and decodes to 1000x750. Must be called after a bounds-only decode has filled
     * outWidth and outHeight.
     */
    private static int calculateInSampleSize(Options options, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        if (outHeight > reqHeight || outWidth > reqWidth) {
            int halfHeight = outHeight / 2;
            int halfWidth = outWidth / 2;
            for (; halfHeight / sampleSize > reqHeight && halfWidth / sampleSize > reqWidth; sampleSize <<= 1) {
                ;
            }
        }

        return sampleSize;
    }

    /**
     * Returns null rather than throwing when a dimension is zero or negative, or when allocation
     * runs out of memory.
     */
    public static Bitmap createBitmapSafely(int width, int height, Config config) {
        Bitmap bitmap = null;
        if (width > 0 && height > 0) {
            try {
                bitmap = Bitmap.createBitmap(width, height, config);
            } catch (OutOfMemoryError e) {
                ;
            }
        }

        return bitmap;
    }

    /**
     * Returns null when the loader yields no drawable; otherwise renders it at its intrinsic size
     * through `drawableToBitmap`.
     */
    public static Bitmap loadDrawableBitmap(Context context, int resId) {
        Drawable drawable;
        return (drawable = DrawableLoader.load(context, resId)) == null ? null : drawableToBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /**
     * Produces a diameter-sized `ARGB_8888` bitmap with the source scaled to fill the circle and
     * centred. The shorter side is scaled to the diameter, and the overflow on the longer side is
     * split evenly. For example, a 200x100 source with radius 50 gives scale 1.0 and a translation
     * of (-50, 0). Returns null if the radius is not positive or allocation fails.
     */
    public static Bitmap createCircleBitmap(Bitmap source, int radius) {
        int diameter = radius * 2;
        Bitmap result = createBitmapSafely(diameter, diameter, Config.ARGB_8888);
        if (result != null) {
            Matrix matrix = new Matrix();
            // `max(..., 1)` prevents division by zero for an empty source.
            float scale = (float)diameter / (float)Math.max(Math.min(source.getWidth(), source.getHeight()), 1);
            matrix.setScale(scale, scale);
            matrix.postTranslate((diameter - source.getWidth() * scale) / 2.0F, (diameter - scale * source.getHeight()) / 2.0F);
            BitmapShader shader;
            (shader = new BitmapShader(source, TileMode.MIRROR, TileMode.REPEAT)).setLocalMatrix(matrix);
            Paint paint;
            (paint = new Paint(Paint.ANTI_ALIAS_FLAG)).setShader(shader);
            (new Canvas(result)).drawCircle((float)radius, (float)radius, (float)radius, paint);
        }

        return result;
    }

    /**
     * Within 15% of square, the source is scaled straight to the target size, accepting slight
     * distortion. Otherwise the central square is cut first: for example, 300x500 has difference
     * 200, so a 300x300 square is cut starting at y = 100.
     */
    public static Bitmap centerCropScale(Bitmap source, int width, int height) {
        if (Math.abs((float)source.getWidth() / (float)source.getHeight() - 1.0F) < 0.15F) {
            return Bitmap.createScaledBitmap(source, width, height, true);
        } else {
            int sourceWidth = source.getWidth();
            int sourceHeight = source.getHeight();
            int difference = sourceHeight - sourceWidth;
            Bitmap cropped;
            if (difference == 0) {
                cropped = null;
            } else if (difference > 0) {
                cropped = Bitmap.createBitmap(source, 0, difference / 2, sourceWidth, sourceWidth);
            } else {
                cropped = Bitmap.createBitmap(source, -difference / 2, 0, sourceHeight, sourceHeight);
            }

            if (cropped != null) {
                Bitmap scaled = null;
                try {
                    scaled = Bitmap.createScaledBitmap(cropped, width, height, true);
                    return scaled;
                } finally {
                    // The intermediate square is freed even if scaling throws, unless scaling
                    // returned that same square as the result.
                    if (scaled != cropped) {
                        cropped.recycle();
                    }
                }
            } else {
                return null;
            }
        }
    }

    /**
     * A `BitmapDrawable` with a bitmap returns that bitmap itself, ignoring the requested size, so
     * callers must not recycle it as if they owned it. Any other drawable is drawn into a new
     * `ARGB_8888` bitmap of the requested size. Non-positive sizes or a failed allocation give
     * null.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        Bitmap result = null;
        if (width > 0 && height > 0) {
            Bitmap existing;
            if (drawable instanceof BitmapDrawable && (existing = ((BitmapDrawable)drawable).getBitmap()) != null) {
                return existing;
            } else {
                Bitmap bitmap;
                if ((bitmap = createBitmapSafely(width, height, Config.ARGB_8888)) != null) {
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    result = bitmap;
                }

                return result;
            }
        } else {
            return null;
        }
    }

    /**
     * If another thread holds the lock, this uses a fresh `Options` rather than sharing the busy
     * one; the lock is released even if decoding throws.
     */
    public static Bitmap decodeFileDescriptor(FileDescriptor descriptor, int reqWidth, int reqHeight) {
        if (decodeLock.tryLock()) {
            Bitmap bitmap;
            try {
                bitmap = decodeFileDescriptorWithOptions(descriptor, reqWidth, reqHeight, getSharedDecodeOptions());
            } finally {
                decodeLock.unlock();
            }

            return bitmap;
        } else {
            return decodeFileDescriptorWithOptions(descriptor, reqWidth, reqHeight, new Options());
        }
    }

    /**
     * Two passes: a bounds-only decode fills outWidth and outHeight without allocating pixels,
     * then the real decode uses the computed sample size in `RGB_565`. `inJustDecodeBounds` must
     * be cleared before the second pass, or it would return no bitmap.
     */
    private static Bitmap decodeFileDescriptorWithOptions(FileDescriptor descriptor, int reqWidth, int reqHeight, Options options) {
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Config.RGB_565;
        BitmapFactory.decodeFileDescriptor(descriptor, null, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return decodeFileDescriptorSafely(descriptor, options);
    }

    private static Bitmap decodeFileDescriptorSafely(FileDescriptor descriptor, Options options) {
        Bitmap bitmap = null;

        try {
            bitmap = BitmapFactory.decodeFileDescriptor(descriptor, null, options);
        } catch (OutOfMemoryError e) {
            ;
        }

        return bitmap;
    }

    /**
     * Reads the whole stream into memory and then follows the byte-array path; an `IOException`
     * while reading gives null.
     */
    public static Bitmap decodeStream(InputStream stream, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;

        try {
            byte[] data = IoUtils.toByteArray(stream);
            bitmap = decodeByteArray(data, reqWidth, reqHeight);
        } catch (IOException e) {
            ;
        }

        return bitmap;
    }

    /**
     * Same locking scheme as `decodeFileDescriptor`, for a file path.
     */
    public static Bitmap decodeFile(String path, int reqWidth, int reqHeight) {
        if (decodeLock.tryLock()) {
            Bitmap bitmap;
            try {
                bitmap = decodeFileWithOptions(path, reqWidth, reqHeight, getSharedDecodeOptions());
            } finally {
                decodeLock.unlock();
            }

            return bitmap;
        } else {
            return decodeFileWithOptions(path, reqWidth, reqHeight, new Options());
        }
    }

    private static Bitmap decodeFileWithOptions(String path, int reqWidth, int reqHeight, Options options) {
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Config.RGB_565;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return decodeFileSafely(path, options);
    }

    private static Bitmap decodeFileSafely(String path, Options options) {
        Bitmap bitmap = null;

        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            ;
        }

        return bitmap;
    }

    /**
     * Same locking scheme, for in-memory encoded data.
     */
    public static Bitmap decodeByteArray(byte[] data, int reqWidth, int reqHeight) {
        if (decodeLock.tryLock()) {
            Bitmap bitmap;
            try {
                bitmap = decodeByteArrayWithOptions(data, reqWidth, reqHeight, getSharedDecodeOptions());
            } finally {
                decodeLock.unlock();
            }

            return bitmap;
        } else {
            return decodeByteArrayWithOptions(data, reqWidth, reqHeight, new Options());
        }
    }

    private static Bitmap decodeByteArrayWithOptions(byte[] data, int reqWidth, int reqHeight, Options options) {
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Config.RGB_565;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return decodeByteArraySafely(data, options);
    }

    private static Bitmap decodeByteArraySafely(byte[] data, Options options) {
        Bitmap bitmap = null;

        try {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (OutOfMemoryError e) {
            ;
        }

        return bitmap;
    }

    /**
     * Only `OutOfMemoryError` is caught; any other exception from `createBitmap` reaches the
     * caller.
     */
    public static Bitmap createBitmapFromColors(int[] colors, int width, int height, Config config) {
        Bitmap bitmap = null;

        try {
            bitmap = Bitmap.createBitmap(colors, width, height, config);
        } catch (OutOfMemoryError e) {
            ;
        }

        return bitmap;
    }

    // Shared options reused while decodeLock is held.
    private static Options getSharedDecodeOptions() {
        // Resets fields a previous decode may have left set, so each use starts from the same
        // state.
        decodeOptions.inTempStorage = decodeStorage;
        decodeOptions.inJustDecodeBounds = false;
        decodeOptions.inSampleSize = 1;
        decodeOptions.inPreferredConfig = null;
        return decodeOptions;
    }

    /**
     * Looks up a drawable named "country_" plus the code in the app's own package; an identifier
     * of 0 means no such resource, giving null.
     */
    public static Drawable loadCountryFlag(Context context, String countryCode) {
        String resourceName = "country_" + countryCode;
        int identifier;
        return (identifier = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName())) != 0 ? ColorCompat.getDrawable(context, identifier) : null;
    }

    public static Drawable createBlurredCircleDrawable(Resources resources, int color, float radius, float blurRadius) {
        // The bitmap side covers the circle plus the blur on each side; for example, radius 10 and
        // blur 4 give ceil(28.0) = 28.
        int size = (int)Math.ceil(2.0 * (radius + blurRadius));
        Bitmap bitmap;
        Drawable drawable;
        // `ALPHA_8` stores coverage only, so just the shape, its blur falloff and the colour's
        // alpha survive, not its RGB.
        if ((bitmap = createBitmapSafely(size, size, Config.ALPHA_8)) == null) {
            drawable = null;
        } else {
            Canvas canvas = new Canvas(bitmap);
            Paint paint;
            (paint = new Paint()).setStyle(Style.FILL);
            paint.setAntiAlias(true);
            paint.setColor(color);
            paint.setMaskFilter(new BlurMaskFilter(blurRadius, Blur.NORMAL));
            canvas.drawCircle((float)size / 2.0F, (float)size / 2.0F, radius, paint);
            (drawable = new BitmapDrawable(resources, bitmap)).setBounds(-size / 2, -size / 2, -size / 2 + size, -size / 2 + size);
        }

        return drawable;
    }

    /**
     * Draws the view into a pooled `RGB_565` bitmap of the view's size, shifted down by `offsetY`.
     * Every path re-enables the scroll bar on the view returned by `hideVerticalScrollBars` and
     * clears `currentCanvas`. Null-pointer, illegal-argument and out-of-memory failures release
     * the pooled bitmap and return null. Any other throwable is rethrown after that cleanup.
     */
    private static PooledBitmap captureView(View view, int offsetY, int poolTag) {
        PooledBitmap captured = null;
        View scrollBarView = null;
        try {
            captured = PooledBitmap.obtain(view.getWidth(), view.getHeight(), Config.RGB_565, poolTag);
            if (captured == null) {
                currentCanvas = null;
                return null;
            }

            scrollBarView = ViewUtils3.hideVerticalScrollBars(view);
            Canvas canvas = new Canvas(captured.bitmap);
            canvas.save();
            canvas.translate(0.0F, (float)offsetY);
            // Set just before drawing so `isCurrentCanvas` is true only for calls made during this
            // `view.draw`.
            currentCanvas = canvas;
            view.draw(canvas);
            canvas.restore();
        } catch (NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
            if (scrollBarView != null) {
                scrollBarView.setVerticalScrollBarEnabled(true);
            }

            currentCanvas = null;
            if (captured != null) {
                captured.release();
            }

            return null;
        } catch (Throwable e) {
            if (scrollBarView != null) {
                scrollBarView.setVerticalScrollBarEnabled(true);
            }

            currentCanvas = null;
            throw e;
        }

        if (scrollBarView != null) {
            scrollBarView.setVerticalScrollBarEnabled(true);
        }

        currentCanvas = null;
        return captured;
    }

    /**
     * Runs the capture and calls the listener on the calling thread before returning. The resource
     * and the pooled bitmap are released right after `onResult`, even if it throws, so a listener
     * must finish with the bitmap inside the callback.
     */
    public static void captureViewAsync(final View view, final int offsetY, final int poolTag, final ResultListener2 listener) {
        BitmapResource resource = null;
        PooledBitmap captured = null;

        try {
            captured = captureView(view, offsetY, poolTag);
            resource = BitmapResource.wrap(captured);
            listener.onResult(resource);
        } finally {
            if (resource != null) {
                resource.release();
            }

            if (captured != null) {
                captured.release();
            }

        }

    }

    public static void captureViewAsyncDefault(View view, int poolTag, ResultListener2 listener) {
        captureViewAsync(view, 0, poolTag, listener);
    }

    /**
     * Lets drawing code tell whether it is being rendered by `captureView` rather than to the
     * screen.
     */
    public static boolean isCurrentCanvas(Canvas canvas) {
        return canvas == currentCanvas;
    }

    /**
     * Tints tintable drawables with the `black_54` colour before rendering them at their intrinsic
     * size; a missing drawable gives null.
     */
    public static Bitmap loadTintedDrawableBitmap(Context context, int resId) {
        Drawable drawable;
        if ((drawable = DrawableLoader.load(context, resId)) == null) {
            return null;
        } else {
            if (drawable instanceof TintableDrawable) {
                ((TintableDrawable)drawable).setTint(ColorCompat.getColor(context, R.color.black_54));
            }

            return drawableToBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }
}
