/*
 * Persisted state machine for one provider's token task. The pending task kind is saved under
 * "unfinished_task", so a task left unfinished restarts when the object is built. Only one
 * TokenFetcher runs at a time; a state set while it runs is picked up when its result arrives.
 * Successful fetches store the token under "last_fcm_token" and pass it to the callback.
 */
package unnamed;

import android.content.SharedPreferences;

final class PushTaskState {
    boolean running;
    final SharedPreferences prefs;
    final String senderId;
    final PushTokenReceiver callback;
    int state;

    PushTaskState(SharedPreferences prefs, String senderId, PushTokenReceiver callback) {
        this.prefs = prefs;
        this.senderId = senderId;
        this.callback = callback;
        // The stored value is the state minus one (see saveState). It is mapped back through
        // TokenTaskState.values(), and a missing key reads as 0.
        this.state = TokenTaskState.values()[this.prefs.getInt("unfinished_task", 0)];
        if (this.state != TokenTaskState.NONE) {
            this.setState(this.state);
        }

    }

    final void setState(int state) {
        // Repeating the current state is ignored only while a task is running; otherwise even the
        // same state starts a task.
        if (this.state != state || !this.running) {
            // While an UNREGISTER or REFRESH is pending, a new request is coerced: UNREGISTER
            // stays UNREGISTER and anything else becomes REFRESH. The token deletion that both of
            // those perform is therefore kept.
            switch (this.state) {
                case TokenTaskState.UNREGISTER:
                case TokenTaskState.REFRESH:
                    state = state == TokenTaskState.UNREGISTER ? TokenTaskState.UNREGISTER : TokenTaskState.REFRESH;
                    break;
                default:
                    break;
            }

            if (state != this.state) {
                this.saveState(state);
            }

            // If a task is already running, its callback later sees the saved state and runs it.
            if (!this.running) {
                this.runTask(state);
            }

        }
    }

    final void runTask(int state) {
        this.running = true;
        new TokenFetcher(state, this.senderId, new FetchResultCallback() {
            @Override
            public final void onResult(int requestState, FetchResult result) {
                if (result.status == FetchStatus.SUCCESS) {
                    PushTaskState.this.prefs.edit().putString("last_fcm_token", result.token).apply();
                    if (PushTaskState.this.callback != null) {
                        PushTaskState.this.callback.onToken(PushTaskState.this.senderId, result.token);
                    }
                }

                // Only SUCCESS and SKIPPED clear the saved task. Any other status leaves it saved,
                // so it runs again the next time this state is built.
                boolean finished = result.status == FetchStatus.SUCCESS || result.status == FetchStatus.SKIPPED;
                PushTaskState.this.running = false;
                // If the state changed while this fetch ran, the newer state runs now and nothing
                // is cleared.
                if (requestState == PushTaskState.this.state) {
                    if (finished) {
                        PushTaskState.this.saveState(TokenTaskState.NONE);
                    }
                } else {
                    PushTaskState.this.runTask(PushTaskState.this.state);
                }

            }
        }).run();
    }

    final void saveState(int state) {
        this.state = state;
        this.prefs.edit().putInt("unfinished_task", state - 1).apply();
    }
}
