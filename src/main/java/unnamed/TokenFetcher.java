/*
 * Holds one token request: task kind, sender id, callback, retry counter and random source. Each
 * run starts a new TokenFetchTask, which is how the delayed retries come back in.
 */
package unnamed;

import java.util.Random;

final class TokenFetcher implements Runnable {
    int retryCount;
    final Random random = new Random();
    final int tokenAction;
    final String senderId;
    final FetchResultCallback callback;

    public TokenFetcher(int tokenAction, String senderId, FetchResultCallback callback) {
        this.tokenAction = tokenAction;
        this.senderId = senderId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AsyncTaskHelper.executeSafely(new TokenFetchTask(this), new Void[0]);
    }
}
