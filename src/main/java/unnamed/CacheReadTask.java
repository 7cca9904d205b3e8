/*
 * Background read of a cached API response. The request's string is hashed into a key, and the
 * disk cache entry under that key is read whole into a CachedResponse. The result is then parsed
 * as JSON in onPostExecute, which AsyncTask runs on the main thread. The callback gets either
 * onSuccess with the response and the parsed object, or onResult false with a fetch or parse
 * message. When the disk cache is not open, the read yields null and is reported as a fetch
 * failure.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

final class CacheReadTask extends AsyncTask<Void, Void, HttpResponse> {

    final CacheManager owner;
    public final JsonCallback callback;
    public final String cacheKey;

    public CacheReadTask(CacheManager cacheManager, ClipApiRequest request, JsonCallback callback) {
        this.owner = cacheManager;
        String desc = StringUtils.hexDigest(request.toString(), "MD5", false);
        // The entry is named by an MD5 hex digest of the request text, or by the request's decimal
        // hashCode if the digest comes back empty. CacheWriteTask derives its key the same way, so
        // a write and a later read of a request with the same text meet on one entry.
        this.cacheKey = TextUtils.isEmpty(desc) ? String.valueOf(request.hashCode()) : desc;
        this.callback = callback;
    }

    private HttpResponse readCache() {
        CachedResponse response = null;
        if (this.owner.diskCache != null) {
            CacheSnapshot snapshot = null;
            try {
                snapshot = this.owner.diskCache.get(this.cacheKey);
                if (snapshot != null) {
                    // Only the first stream of the snapshot is read. A stream that is not a
                    // FileInputStream raises ClassCastException, and the read then returns null.
                    FileInputStream stream = (FileInputStream) snapshot.streams[0];
                    // The buffer is sized from available() and filled by a single read call.
                    byte[] data = new byte[stream.available()];
                    stream.read(data);
                    response = new CachedResponse(data);
                }
            } catch (IOException ignored) {
                // Read errors leave response null, which onPostExecute reports as a fetch failure.
                return response;
            } catch (ClassCastException ignored) {
                return response;
            } finally {
                // The snapshot is closed whether the read succeeded or threw.
                IoUtils.closeQuietly(snapshot);
            }
        }
        return response;
    }

    @Override
    public final HttpResponse doInBackground(Void[] params) {
        return readCache();
    }

    @Override
    protected final void onPostExecute(HttpResponse result) {
        if (result == null) {
            this.callback.onResult(false, "cache fetch failed.");
        } else {
            try {
                byte[] data = result.getBytes();
                // A response with no body is routed to the same fetch-failed message as a missing
                // entry.
                if (data == null) {
                    throw new IOException("fetch response entity empty.");
                }
                // The bytes are decoded with the platform default charset before parsing. Text
                // that is not a JSON object ends in the parse-failed message.
                JSONObject json = new JSONObject(new String(data));
                this.callback.onSuccess(result, json);
            } catch (JSONException ignored) {
                this.callback.onResult(false, "cache parse failed.");
            } catch (IOException ignored) {
                this.callback.onResult(false, "cache fetch failed.");
            }
        }
    }
}
