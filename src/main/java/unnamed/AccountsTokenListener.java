/*
 * Single-method callback that is handed an AccountsToken.
 */
package unnamed;

import com.opera.android.news.newsfeed.AccountsToken;

public interface AccountsTokenListener {
    void onTokenReceived(AccountsToken token);
}
