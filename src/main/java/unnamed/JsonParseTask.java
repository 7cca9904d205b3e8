/*
 * Parses a response body into a JSONObject off the main thread and reports the result on the main
 * thread. Parse errors and running out of memory are returned as the result rather than thrown,
 * then turned into onResult(false, message). Otherwise onSuccess receives the response and the
 * parsed object.
 */
package unnamed;

import android.os.AsyncTask;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonParseTask extends AsyncTask<Void, Void, Object> {

    private final JsonCallback callback;
    private final HttpResponse response;
    private final byte[] body;

    JsonParseTask(JsonCallback callback, HttpResponse response, byte[] body) {
        this.callback = callback;
        this.response = response;
        this.body = body;
    }

    @Override
    protected final Object doInBackground(Void... params) {
        return parse();
    }

    private Object parse() {
        Object result = null;
        try {
            result = new JSONObject(decodeUtf8(body));
        } catch (JSONException | OutOfMemoryError e) {
            result = e;
        }
        return result;
    }

    private static String decodeUtf8(byte[] bytes) {
        String res = "";
        try {
            res = new String(bytes, Charset.forName("UTF-8"));
        } catch (IllegalArgumentException ignored) {
        }
        return res;
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (result instanceof Throwable) {
            callback.onResult(false, ((Throwable) result).getMessage());
        } else {
            try {
                callback.onSuccess(response, (JSONObject) result);
            } catch (JSONException exc) {
                callback.onResult(false, exc.getMessage());
            }
        }
    }
}
