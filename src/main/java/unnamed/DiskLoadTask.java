/*
 * Loads an image that was missing from the memory cache. On a background thread it decodes the
 * bytes held in the owner's byte cache, or otherwise reads and decodes the key's disk file. On the
 * main thread it stores a success in the memory cache and passes the result to the callback. The
 * callback receives null on a miss or a decode failure.
 */
package unnamed;

import android.os.AsyncTask;

final class DiskLoadTask extends AsyncTask {
    final ImageCache owner;
    private final ValueConsumer<BitmapResource> callback;
    private final Object key;
    private final EncodedData cached;
    private boolean failed;

    DiskLoadTask(ImageCache imageCache, ValueConsumer callback, Object key) {
        this.owner = imageCache;
        this.callback = callback;
        this.key = key;
        // The byte cache is read here, on the thread that creates the task, rather than during
        // background work.
        this.cached = imageCache.byteCache.get(this.key.hashCode());
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        NativeImage fromByteCache;
        if (this.cached != null) {
            fromByteCache = ImageCodec.decode(this.cached);
            if (fromByteCache == null) {
                // Marks the cached bytes as unusable so that onPostExecute drops them on the main
                // thread.
                this.failed = true;
                return null;
            }
        } else {
            EncodedData encodedImage = this.owner.readFromDisk(this.key);
            if (encodedImage == null) {
                return null;
            }

            fromByteCache = ImageCodec.decode(encodedImage);
            if (fromByteCache == null) {
                // An undecodable file is deleted, so later loads of this key stop retrying it.
                String fileName = this.owner.keyProvider.keyFor(this.key);
                AppContext.getContext().deleteFile(fileName);
                return null;
            }
        }

        return BitmapResource.fromImage(fromByteCache);
    }

    @Override
    protected final void onPostExecute(Object result) {
        BitmapResource resultResource = (BitmapResource) result;
        Integer keyHash = this.key.hashCode();
        if (this.failed) {
            this.owner.byteCache.remove(keyHash);
        }

        if (resultResource != null) {
            // The next get2 for this key is then answered from memory without another task.
            this.owner.memoryCache.put(keyHash, resultResource.getTiled());
        }

        this.callback.accept(resultResource);
    }
}
