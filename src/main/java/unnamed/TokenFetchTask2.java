/*
 * Fetches a Google OAuth token for an account on a background thread with GoogleAuthUtil,
 * requesting the profile, email and plus.login scopes. The result is reported to the callback in
 * onPostExecute. Each of the three caught exception types becomes an error result. A non-null
 * token goes to onToken, and anything else goes to onError.
 */
package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.os.AsyncTask;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

import java.io.IOException;

final class TokenFetchTask2 extends AsyncTask {
  private final Activity activity;
  private final Account account;
  private final TokenCallback callback;

  TokenFetchTask2(Activity activity, Account account, TokenCallback callback) {
    this.activity = activity;
    this.account = account;
    this.callback = callback;
  }

  private TokenResult fetchToken() {
    try {
      String token = GoogleAuthUtil.getToken(
          activity, 
          account, 
          "oauth2:profile email https://www.googleapis.com/auth/plus.login"
      );
      return new TokenResult(token, null);
    } catch (UserRecoverableAuthException e) {
      return TokenResult.ofError(e);
    } catch (GoogleAuthException e) {
      return TokenResult.ofError(e);
    } catch (IOException e) {
      return TokenResult.ofError(e);
    }
  }

  @Override
  protected final Object doInBackground(Object[] ignored) {
    return fetchToken();
  }

  @Override
  protected final void onPostExecute(Object rawResult) {
    TokenResult result = (TokenResult) rawResult;
    if (result.token != null) {
      callback.onToken(result.token);
    } else {
      callback.onError(result.error);
    }
  }
}
