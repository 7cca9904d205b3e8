/*
 * Image helpers for camera JPEG data: a cache folder for temporary files, size scaling, decoding
 * into pooled bitmaps and background re-compression. A segment walker reads the image size and
 * rotation without decoding pixels. saveCompressedAsync creates a temp file, a CompressTask fills
 * it through decodeBitmap, and the callback hears the outcome.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.io.File;
import java.io.IOException;

public class ExifImageUtils {
    private static final Point scratchPoint = new Point();

    /**
     * Creates the mini_images folder under the app cache directory on each call, through
     * FileUtils2.ensureDirectory, so callers can write into it at once.
     */
    public static File getImageCacheDir() {
        File baseDir = AppContext.getContext().getCacheDir();
        File cacheDir = new File(baseDir, "mini_images");
        FileUtils2.ensureDirectory(cacheDir);
        return cacheDir;
    }

    /**
     * Each call creates a new, uniquely named empty file in that folder.
     */
    public static File createTempJpeg() throws IOException {
        return File.createTempFile("tmp-cam-", ".jpg", getImageCacheDir());
    }

    /**
     * Shrinks size in place so its longer side equals limit, keeping the aspect ratio with integer
     * division, and returns true. If neither side exceeds limit, the point is left alone and false
     * is returned. Example: 4000x3000 with limit 1000 becomes 1000x(1000*3000/4000) = 1000x750.
     */
    public static boolean scaleToFit(Point size, int limit) {
        int width = size.x;
        int height = size.y;
        if (Math.max(width, height) <= limit) {
            return false;
        }
        if (width >= height) {
            height = limit * height / width;
            width = limit;
        } else {
            width = limit * width / height;
            height = limit;
        }
        size.set(width, height);
        return true;
    }

    /**
     * For 90 or 270 degrees the bitmap is allocated with width and height swapped; for example, a
     * 640x480 target at 90 gives 480x640. The data, degrees and bitmap go to the native call. If
     * it reports false, the bitmap is released and null returned; otherwise the caller must
     * release it.
     */
    public static PooledBitmap decodeBitmap(byte[] jpegData, int orientationDegrees, int targetWidth, int targetHeight) {
        int bitmapWidth;
        int bitmapHeight;
        if (orientationDegrees % 180 != 0) {
            bitmapWidth = targetHeight;
            bitmapHeight = targetWidth;
        } else {
            bitmapWidth = targetWidth;
            bitmapHeight = targetHeight;
        }

        PooledBitmap pooledBitmap = PooledBitmap.obtain(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888, 0, false, "native");
        if (pooledBitmap == null) {
            return null;
        }

        if (!a(jpegData, orientationDegrees, pooledBitmap.bitmap)) {
            pooledBitmap.release();
            return null;
        }

        return pooledBitmap;
    }

    /**
     * The temp file is created on the calling thread, so an IOException there calls onFailure at
     * once, before any background work. Otherwise the Boolean result reaches onPostExecute, which
     * AsyncTask runs on the main thread, and picks onSuccess with the file or onFailure.
     */
    public static void saveCompressedAsync(byte[] jpegData, int quality, int orientationDegrees, int targetWidth, int targetHeight, ImageSaveCallback callback) {
        try {
            File outputFile = createTempJpeg();
            new CompressTask(jpegData, quality, orientationDegrees, targetWidth, targetHeight) {
                @Override
                protected final void onPostExecute(Object result) {
                    if ((Boolean) result) {
                        callback.onSuccess(outputFile);
                    } else {
                        callback.onFailure();
                    }
                }
            }.execute(new File[]{outputFile});
        } catch (IOException ex) {
            callback.onFailure();
        }
    }

    private static native boolean a(byte[] jpegData, int orientationDegrees, Bitmap bitmap);

    /**
     * Reads length bytes from offset as one unsigned number without bounds checks, so callers
     * check the range first. Big-endian reads left to right; little-endian walks back from the
     * last byte, so both add the most significant byte first. Example: bytes 2A 00 read
     * little-endian give 42. Four bytes with the top bit set come out negative.
     */
    private static int readUnsignedInt(byte[] data, int offset, int length, boolean bigEndian) {
        int pos = offset;
        int remaining = length;
        int value = 0;
        if (bigEndian) {
            while (true) {
                int i = remaining - 1;
                if (remaining <= 0) {
                    break;
                }
                value = (value << 8) | (data[pos] & 255);
                pos++;
                remaining = i;
            }
        } else {
            while (true) {
                int i = remaining;
                if (remaining <= 0) {
                    break;
                }
                value = (value << 8) | (data[(offset + remaining) - 1] & 255);
                remaining = i - 1;
            }
        }
        return value;
    }

    /**
     * Fills an ExifInfo with height, width and orientation in degrees by walking the JPEG segment
     * by segment from byte 0. Any length or offset that would leave the array throws IOException.
     */
    public static ExifInfo parseExif(byte[] jpegData) throws IOException {
        int dataLength = jpegData.length;

        ExifInfo exifInfo = new ExifInfo();

        int index = 0;
        while (true) {
            int marker;
            while (true) {
                if (index + 1 >= dataLength) {
                    throw new IOException("Exif: unexpected end of data");
                }
                if ((jpegData[index] & 255) != 255) {
                    throw new IOException("Exif: not a marker");
                }
                // A run of 0xFF fill bytes is skipped so index+1 lands on the marker code.
                while (index + 1 < dataLength && (jpegData[index + 1] & 255) == 255) {
                    index++;
                }
                if (index + 1 >= dataLength) {
                    throw new IOException("Exif: invalid fill byte");
                }
                marker = jpegData[index + 1] & 255;
                index += 2;
                switch (marker) {
                    // Codes 208 to 216 have no length field, so the walk resumes right after them.
                    case 208:
                    case 209:
                    case 210:
                    case 211:
                    case 212:
                    case 213:
                    case 214:
                    case 215:
                    case 216:
                        break;
                    // At the end-of-image marker a missing orientation defaults to 0 degrees, but
                    // a missing size throws.
                    case 217:
                        if (!exifInfo.hasOrientation()) {
                            exifInfo.orientation = 0;
                        }
                        if (!exifInfo.isComplete()) {
                            throw new IOException("Exif: premature end of image");
                        }
                        return exifInfo;
                    // Code 221 is skipped as a fixed four bytes; the next pass checks the bounds.
                    case 221:
                        index += 4;
                        break;
                    default:
                        // Every other marker carries a big-endian length that counts its own two
                        // bytes, so it must be at least 2 and fit in the array. index then jumps
                        // past the segment, while payloadStart and payloadEnd keep its body.
                        if (index + 2 > dataLength) {
                            throw new IOException("Exif: unexpected end of data");
                        }
                        int payloadLength = ((jpegData[index] & 255) << 8) | (jpegData[index + 1] & 255);
                        if (payloadLength < 2 || index + payloadLength > dataLength) {
                            throw new IOException("Exif: invalid payload length");
                        }
                        int payloadEnd = index + payloadLength;
                        int payloadStart = index + 2;
                        index += payloadLength;

                        switch (marker) {
                            // For the frame header codes only the first one sets the size. Body
                            // byte 0 is skipped, bytes 1-2 give height and bytes 3-4 give width,
                            // which needs a length of at least 7 (2 length bytes plus 5 read).
                            case 192:
                            case 193:
                            case 194:
                            case 195:
                            case 201:
                            case 202:
                            case 203:
                                if (!exifInfo.hasSize()) {
                                    if (payloadLength < 7) {
                                        throw new IOException("Exif: invalid frame header");
                                    }
                                    exifInfo.height = ((jpegData[payloadStart + 1] & 255) << 8) | (jpegData[payloadStart + 2] & 255);
                                    exifInfo.width = ((jpegData[payloadStart + 3] & 255) << 8) | (jpegData[payloadStart + 4] & 255);
                                    if (exifInfo.isComplete()) {
                                        return exifInfo;
                                    }
                                }
                                break;
                            case 218:
                                // Skip the scan data, including stuffed 0xFF00 bytes and restart markers
                                while (true) {
                                    // Stops one byte short of the end; the check below keeps
                                    // jpegData[index + 1] in range.
                                    while (index + 1 < dataLength && (jpegData[index] & 255) != 255) {
                                        index++;
                                    }
                                    if (index + 1 >= dataLength || (jpegData[index] & 255) != 255) {
                                        throw new IOException("Exif: unexpected end of data");
                                    }
                                    int next = jpegData[index + 1] & 255;
                                    if (next != 0) {
                                        if (next < 208 || next > 215) {
                                            // Any other code after 0xFF is a real marker; index
                                            // stays on that 0xFF so the outer loop reads it.
                                            break;
                                        }
                                        index += 2;
                                    } else {
                                        index += 2;
                                    }
                                }
                                break;
                            case 225:
                                // Only the first code 225 segment whose body starts with the six
                                // identifier bytes checked here is read. A length of at least 16
                                // (2 length, 6 identifier and 8 header bytes) keeps the
                                // byte-order, magic and first-offset reads in range.
                                if (!exifInfo.hasOrientation() && payloadLength >= 16 && jpegData[payloadStart] == 69 && jpegData[payloadStart + 1] == 120 && jpegData[payloadStart + 2] == 105 && jpegData[payloadStart + 3] == 102 && jpegData[payloadStart + 4] == 0 && jpegData[payloadStart + 5] == 0) {
                                    int tiffStart = payloadStart + 6;
                                    boolean bigEndian;
                                    if (jpegData[tiffStart] == 77 && jpegData[tiffStart + 1] == 77) {
                                        bigEndian = true;
                                    } else if (jpegData[tiffStart] == 73 && jpegData[tiffStart + 1] == 73) {
                                        bigEndian = false;
                                    } else {
                                        throw new IOException("Exif: invalid byte align mode");
                                    }
                                    int pos = tiffStart + 2;
                                    // Byte order is followed by the 16-bit value 42 and a 4-byte
                                    // offset of the first directory, counted from tiffStart.
                                    if (readUnsignedInt(jpegData, pos, 2, bigEndian) != 42) {
                                        throw new IOException("Exif: expected 0x002a");
                                    }
                                    pos += 2;
                                    int ifdOffset = readUnsignedInt(jpegData, pos, 4, bigEndian);
                                    ifdLoop:
                                    for (; ifdOffset > 0; ifdOffset = readUnsignedInt(jpegData, pos, 4, bigEndian)) {
                                        if (tiffStart + ifdOffset + 6 > payloadEnd) {
                                            throw new IOException("Exif: invalid IFD offset");
                                        }
                                        pos = tiffStart + ifdOffset;
                                        int count = readUnsignedInt(jpegData, pos, 2, bigEndian);
                                        pos += 2;
                                        if (pos + count * 12 + 4 > payloadEnd) {
                                            throw new IOException("Exif: invalid IFD count");
                                        }
                                        for (int i = 0; i < count; i++) {
                                            int tag = readUnsignedInt(jpegData, pos, 2, bigEndian);
                                            // 274 is the orientation tag
                                            if (tag == 274) {
                                                // The entry's type must be 3, a 16-bit value, read
                                                // from the start of its value field at entry byte 8.
                                                if (readUnsignedInt(jpegData, pos + 2, 2, bigEndian) != 3) {
                                                    throw new IOException("Exif: unexpected orientation format");
                                                }
                                                int orientationValue = readUnsignedInt(jpegData, pos + 8, 2, bigEndian);
                                                int orientationDegrees;
                                                // Example: value 6 stores 90, so decodeBitmap later
                                                // swaps width and height; values other than 1, 3, 6
                                                // and 8 store 0.
                                                switch (orientationValue) {
                                                    case 1:
                                                        orientationDegrees = 0;
                                                        break;
                                                    case 3:
                                                        orientationDegrees = 180;
                                                        break;
                                                    case 6:
                                                        orientationDegrees = 90;
                                                        break;
                                                    case 8:
                                                        orientationDegrees = 270;
                                                        break;
                                                    default:
                                                        orientationDegrees = 0;
                                                        break;
                                                }
                                                exifInfo.orientation = orientationDegrees;
                                                if (exifInfo.isComplete()) {
                                                    return exifInfo;
                                                }
                                                // With orientation found but no size yet, the rest
                                                // of this segment is skipped and the walk goes on
                                                // toward a frame header.
                                                break ifdLoop;
                                            }
                                            pos += 12;
                                        }
                                    }
                                    break;
                                }
                                break;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Starts a CleanupTask with no parameters and returns without waiting.
     */
    public static void startBackgroundTask() {
        new CleanupTask().execute();
    }
}
