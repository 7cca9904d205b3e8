/*
 * Sends account JSON requests through the shared executor and turns each reply into an
 * AccountResponse for the caller's AccountCallback. send reads the body's status and message and,
 * when a non-empty data object is present, builds the author account and any linked accounts
 * before routing by status code. Transport-level failures that arrive through onResult also end in
 * onFailure, carrying the reported message.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountClient {
  private static final String TAG = AccountClient.class.getSimpleName();

  private final ApiRequestExecutor httpClient;
  public final LoaderRequest config;

  public AccountClient(ApiRequestExecutor httpClient, LoaderRequest config) {
    this.httpClient = httpClient;
    this.config = config;
  }

  /**
   * Copies the scheme, raw authority and raw path of the URL into a new builder, so callers can
   * append path segments and query parameters; the URL's own query and fragment are not carried
   * over.
   */
  public static Uri.Builder buildBaseUri(URL url) {
    return new Uri.Builder()
        .scheme(url.getProtocol())
        .encodedAuthority(url.getAuthority())
        .encodedPath(url.getPath());
  }

  public final void send(JsonApiRequest request, final AccountCallback callback) {
    this.httpClient.onRequestSent(request, new JsonCallback() {
      @Override public final void onSuccess(HttpResponse response, JSONObject body)
          throws JSONException {
        int code = body.getInt("status");
        String message = body.optString("message", "");
        AccountData data = null;

        JSONObject dataJson = body.optJSONObject("data");
        if (dataJson != null && dataJson.length() > 0) {
          InfraAccount author = InfraAccount.fromJson(dataJson.getJSONObject("user"));
          // An author missing fid or token makes onSuccess throw a JSONException before any
          // callback method is called.
          if (TextUtils.isEmpty(author.fid) || TextUtils.isEmpty(author.token)) {
            throw new JSONException("fid and token should not be empty for news feed account");
          }
          // Stays null, not an empty list, when sns_user_list is missing or empty.
          List<InfraAccount> sns = null;

          JSONArray snsArray = dataJson.optJSONArray("sns_user_list");
          if (snsArray != null && snsArray.length() > 0) {
            sns = new ArrayList<>(snsArray.length());
            for (int i = 0; i < snsArray.length(); i++) {
              sns.add(InfraAccount.fromJson(snsArray.getJSONObject(i)));
            }
          }

          data = new AccountData(author, sns);
        }

        AccountResponse accountResponse = new AccountResponse(code, message, data);
        // Status 1 is success and 2 becomes LoginRequiredException; any other code, e.g. 0, calls
        // onFailure with null.
        switch (accountResponse.code) {
          case 1:
            callback.onSuccess(accountResponse);
            break;
          case 2:
            callback.onFailure(new LoginRequiredException());
            break;
          default:
            callback.onFailure(null);
        }
      }

      @Override public final void onResult(boolean success, String message) {
        callback.onFailure(new Exception(message));
      }
    });
  }
}
