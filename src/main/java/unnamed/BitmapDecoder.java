package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes image files at a reduced size: the largest power-of-two subsampling that still keeps
 * both sides at least as big as asked.
 */
public final class BitmapDecoder {
    private BitmapDecoder() {
    }

    /**
     * The file's image, subsampled to at least width x height (a side of 0 or less leaves that
     * side unconstrained), or null when the file is not an image Android can decode.
     */
    public static Bitmap decodeFile(String path, int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, width, height);
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** Largest power of two by which both sides can be divided and still reach the target. */
    static int sampleSize(int srcWidth, int srcHeight, int width, int height) {
        int sample = 1;
        if (width <= 0 && height <= 0) {
            return sample;
        }
        while (fits(srcWidth / (sample * 2), width) && fits(srcHeight / (sample * 2), height)) {
            sample *= 2;
        }
        return sample;
    }

    private static boolean fits(int side, int target) {
        return target <= 0 ? side >= 1 : side >= target;
    }

    /**
     * Scales the bitmap so it covers width x height and cuts the overflow off evenly on both
     * sides (a 200x100 image to 50x50 becomes the middle 100x100, scaled down).
     */
    public static Bitmap centerCropScale(Bitmap source, int width, int height) {
        if (width <= 0 || height <= 0 || (source.getWidth() == width && source.getHeight() == height)) {
            return source;
        }
        float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        int cropWidth = Math.min(source.getWidth(), Math.round(width / scale));
        int cropHeight = Math.min(source.getHeight(), Math.round(height / scale));
        int x = (source.getWidth() - cropWidth) / 2;
        int y = (source.getHeight() - cropHeight) / 2;
        Bitmap cropped = Bitmap.createBitmap(source, x, y, cropWidth, cropHeight);
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }
}
