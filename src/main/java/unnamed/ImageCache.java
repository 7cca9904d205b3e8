/*
 * Two-level image cache keyed by key.hashCode(), so two keys with equal hashes share one entry.
 * memoryCache holds decoded images. When the LRU evicts one, MemoryEvictionCache encodes it into
 * byteCache in the background. get2 serves memory hits at once and otherwise starts a
 * DiskLoadTask, which tries byteCache and then the disk file. Disk files hold a 4-byte big-endian
 * length followed by the encoded bytes. Consent notifications clear one or both caches.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.LruCache;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedByInterruptException;

public final class ImageCache implements ConsentObserver {
    public final CacheKeyProvider keyProvider;
    public final LruCache<Integer, NativeImage> memoryCache;
    public final LruCache<Integer, EncodedData> byteCache;
    /**
     * Quality passed to both encode on eviction and encodeJpeg on disk writes.
     */
    final int quality;
    /**
     * True only while onNotify clears caches; MemoryEvictionCache reads it to skip re-encoding
     * images that are being discarded.
     */
    boolean evicting;

    /**
     * Registers itself with the ConsentManager singleton during construction.
     */
    public ImageCache(CacheKeyProvider keyProvider, int memCacheSize, int byteCacheSize) {
        this.keyProvider = keyProvider;
        this.quality = 40;
        this.memoryCache = new MemoryEvictionCache(this, memCacheSize);
        this.byteCache = new LruCache<Integer, EncodedData>(byteCacheSize);
        ConsentManager.getInstance().addListener(this);
    }

    /**
     * Ignored when the resource has no tiled bitmap. Removing the byte entry drops any encoded
     * copy of an older image under the same hash.
     */
    public final void put(Object key, BitmapResource resource) {
        if (resource.tiledBitmap != null) {
            Integer keyHash = key.hashCode();
            this.memoryCache.put(keyHash, resource.tiledBitmap);
            this.byteCache.remove(keyHash);
        }
    }

    /**
     * The callback runs synchronously on a memory hit, or later on the main thread after the
     * background load.
     */
    public final void get2(Object key, ValueConsumer<BitmapResource> callback) {
        final Integer keyHash = key.hashCode();
        final NativeImage result = this.memoryCache.get(keyHash);
        if (result != null) {
            callback.accept(BitmapResource.fromTiled(result));
        } else {
            AsyncTask task = new DiskLoadTask(this, callback, key);
            AsyncTaskHelper.executeOnExecutorSafely(AppContext.getExecutor(), task, new Void[0]);
        }
    }

    @Override
    public final void onNotify(ConsentState state, boolean trim, boolean clearCache) {
        boolean clearBytes = true;
        switch (state) {
            case NICE_TO_HAVE:
                clearBytes = false;
                break;
            case CRITICAL:
            case IMPORTANT:
                clearCache = true;
                break;
            default:
                return;
        }

        try {
            // Set before evictAll so eviction callbacks start no encode tasks. The finally block
            // resets it even if eviction throws.
            this.evicting = true;
            if (clearCache) {
                this.memoryCache.evictAll();
            }

            if (clearBytes) {
                this.byteCache.evictAll();
            }

        } finally {
            this.evicting = false;
        }
    }

    public final boolean contains(Object key) {
        Integer keyHash = key.hashCode();
        // Checks only the two in-memory caches, so a key stored only on disk reports false.
        return this.memoryCache.get(keyHash) != null || this.byteCache.get(keyHash) != null;
    }

    public final void remove(Object key) {
        Integer keyHash = key.hashCode();
        // Removing from memoryCache already clears the byte entry through entryRemoved. The
        // explicit removal covers keys held only in byteCache.
        this.memoryCache.remove(keyHash);
        this.byteCache.remove(keyHash);
    }

    public final EncodedData readFromDisk(Object key) {
        EncodedData result = null;
        String fileName = this.keyProvider.keyFor(key);
        if (fileName != null) {
            InputStream input = null;

            try {
                input = AppContext.getContext().openFileInput(fileName);
                // Reads the 4-byte length prefix that writeToDisk wrote. A length of 0 or less
                // yields null.
                byte[] lengthBytes = new byte[4];
                input.read(lengthBytes);
                int length = ByteBuffer.wrap(lengthBytes).asIntBuffer().get();
                if (length > 0) {
                    byte[] data = new byte[length];
                    input.read(data);
                    result = ImageCodec.decode(data);
                }
            } catch (IOException ioException) {
                // Any I/O error, including a missing file, yields null.
                return result;
            } finally {
                IoUtils.closeQuietly((Closeable) input);
            }
        }

        return result;
    }

    /**
     * Prefers the in-memory image, re-encoded as JPEG at quality, over the byte cache. If neither
     * holds the key, a zero length is written, which readFromDisk treats as no image.
     */
    public final boolean writeToDisk(Object key) {
        String fileName = this.keyProvider.keyFor(key);
        boolean written = false;
        if (fileName != null) {
            FileOutputStream output = null;
            try {
                output = AppContext.getContext().openFileOutput(fileName, 0);
                Integer keyHash = key.hashCode();
                NativeImage memoryImage = this.memoryCache.get(keyHash);
                EncodedData encoded = memoryImage != null ? memoryImage.encodeJpeg(this.quality)
                        : this.byteCache.get(keyHash);
                byte[] data = encoded != null ? new byte[((int) encoded.getSize())] : new byte[0];
                if (encoded != null) {
                    encoded.copyBytes(data);
                }

                output.write(ByteBuffer.allocate(4).putInt(data.length).array());
                output.write(data);
                output.flush();
                written = true;
            } catch (ClosedByInterruptException e) {
                // An interrupted write leaves an incomplete file behind
                AppContext.getContext().deleteFile(fileName);
            } catch (IOException e) {
                // Other I/O failures only report false.
                written = false;
            } finally {
                IoUtils.closeQuietly(output);
            }
        }

        return written;
    }

}
