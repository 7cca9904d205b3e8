/*
 * Re-encodes JPEG data off the main thread. doInBackground treats its params as File[] and writes
 * to the first file, returning a Boolean. ExifImageUtils.decodeBitmap turns the bytes into a
 * pooled bitmap using the stored rotation and target size. That bitmap is compressed as JPEG at
 * the stored quality into memory, then written to the file in one call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

class CompressTask extends AsyncTask {
    private final byte[] jpegData;
    private final int quality;
    private final int orientationDegrees;
    private final int targetWidth;
    private final int targetHeight;

    CompressTask(byte[] jpegData, int quality, int orientationDegrees, int targetWidth, int targetHeight) {
        this.jpegData = jpegData;
        this.quality = quality;
        this.orientationDegrees = orientationDegrees;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    private boolean compressToFile(File... files) {
        File outputFile = files[0];

        try {
            PooledBitmap pooledBitmap = ExifImageUtils.decodeBitmap(this.jpegData, this.orientationDegrees, this.targetWidth, this.targetHeight);
            if (pooledBitmap == null) {
                return false;
            }

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            pooledBitmap.bitmap.compress(Bitmap.CompressFormat.JPEG, this.quality, outputStream);
            pooledBitmap.release();
            byte[] data = outputStream.toByteArray();
            FileUtils2.writeBytes(data, outputFile);
            return true;
        } catch (IOException | OutOfMemoryError ignored) {
            return false;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return compressToFile((File[]) params);
    }
}
