/*
 * AsyncTask that performs one Firebase instance-id request for a TokenFetcher and reports on the
 * main thread. REFRESH and UNREGISTER first delete the sender's FCM token. REFRESH and REGISTER
 * then fetch a token and report SUCCESS, while UNREGISTER reports SKIPPED. Retryable errors are
 * re-run through the fetcher after a delay.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

final class TokenFetchTask extends AsyncTask<Void, Void, FetchResult> {
    final TokenFetcher request;

    TokenFetchTask(TokenFetcher request) {
        this.request = request;
    }

    private FetchResult fetchToken() {
        try {
            String senderId = this.request.senderId;
            if (this.request.tokenAction == TokenTaskState.REFRESH || this.request.tokenAction == TokenTaskState.UNREGISTER) {
                FirebaseInstanceId.getInstance().deleteToken(senderId, "FCM");
            }

            if (this.request.tokenAction == TokenTaskState.REFRESH || this.request.tokenAction == TokenTaskState.REGISTER) {
                String token = FirebaseInstanceId.getInstance().getToken(senderId, "FCM");
                return new FetchResult(FetchStatus.SUCCESS, token);
            } else {
                return new FetchResult(FetchStatus.SKIPPED);
            }
        } catch (IOException e) {
            // I/O failures count as retryable; a SecurityException is reported as fatal without
            // retry.
            return new FetchResult(FetchStatus.RETRYABLE_ERROR);
        } catch (SecurityException e) {
            return new FetchResult(FetchStatus.FATAL_ERROR);
        }
    }

    @Override
    protected final FetchResult doInBackground(Void ... params) {
        return this.fetchToken();
    }

    @Override
    protected final void onPostExecute(FetchResult result) {
        // Each retryable error increments retryCount, so 20 retries happen and the 21st error
        // reaches the callback. After the increment, the delay is 123 ms times a random value
        // below 2^retryCount. The first retry waits 0 or 123 ms; at retryCount 12 the maximum
        // would be 503,685 ms, which is capped to 300,000 ms.
        boolean retry = result.status == FetchStatus.RETRYABLE_ERROR &&
                this.request.retryCount++ < 20;
        if (retry) {
            // Randomized exponential backoff, capped at five minutes
            UiThreads.postDelayed(
                    this.request,
                    Math.min(300000L, 123L * this.request.random.nextInt(1 << this.request.retryCount)));
        }

        if (!retry) {
            this.request.callback.onResult(this.request.tokenAction, result);
        }

    }
}
