/*
 * Background write of an API response into the disk cache, the counterpart of CacheReadTask, under
 * a key hashed from the request. The response body is written through a cache editor, which is
 * committed on success and aborted otherwise. The Boolean result is false only when the disk cache
 * is not open. Every other outcome, including failed writes, yields true.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;

final class CacheWriteTask extends AsyncTask<Void, Void, Boolean> {

    final CacheManager owner;
    public final String cacheKey;
    public final HttpResponse response;

    public CacheWriteTask(CacheManager cacheManager, ClipApiRequest request, HttpResponse response) {
        this.owner = cacheManager;
        String desc = StringUtils.hexDigest(request.toString(), "MD5", false);
        this.cacheKey = TextUtils.isEmpty(desc) ? String.valueOf(request.hashCode()) : desc;
        this.response = response;
    }

    private Boolean writeCache() {
        if (this.owner.diskCache == null) {
            return false;
        }
        CacheEditor editor;
        try {
            // If edit throws IllegalStateException or IOException, the task ends without writing
            // and still returns true.
            editor = this.owner.diskCache.edit(this.cacheKey);
        } catch (IllegalStateException ignored) {
            return true;
        } catch (IOException ignored) {
            return true;
        }
        // Stays false if the body is null or if writing or closing the stream throws. In that case
        // the editor is aborted rather than committed.
        boolean written = false;
        try {
            byte[] data = this.response.getBytes();
            if (data == null) {
                throw new IOException("offer response entity empty.");
            }
            // A null body has already thrown above, so this check is only reached with real data.
            // With a null editor nothing is written and nothing needs aborting.
            if (editor == null) {
                return true;
            }
            OutputStream stream = editor.newOutputStream();
            stream.write(data);
            stream.close();
            written = true;
        } catch (IllegalStateException ignored) {
        } catch (IOException ignored) {
        } finally {
            // an entry whose write did not complete is discarded
            if (!written && editor != null) {
                try {
                    editor.abort();
                } catch (IOException ignored) {
                }
            }
        }
        // Commit runs only after the stream closed without error. Commit failures are swallowed,
        // and the task still returns true.
        if (written) {
            try {
                editor.commit();
            } catch (IllegalStateException ignored) {
            } catch (IOException ignored) {
            }
        }
        return true;
    }

    @Override
    public final Boolean doInBackground(Void[] params) {
        return writeCache();
    }
}
