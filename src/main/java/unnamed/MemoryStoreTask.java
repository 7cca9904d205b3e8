/*
 * Encodes an evicted image on a background thread at the owner's quality. Back on the main thread,
 * it stores the result in the byte cache under the given key hash, and a null encoding stores
 * nothing.
 */
package unnamed;

import android.os.AsyncTask;

final class MemoryStoreTask extends AsyncTask {
    final ImageCache owner;
    private final Integer key;

    public MemoryStoreTask(ImageCache owner, Integer memKey) {
        this.owner = owner;
        this.key = memKey;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return ((NativeImage[]) params)[0].encode(owner.quality);
    }

    @Override
    protected final void onPostExecute(Object result) {
        EncodedData byteImage = (EncodedData) result;
        if (byteImage != null) {
            owner.byteCache.put(key, byteImage);
        }
    }
}
