package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the messages that PrivacyPolicy posts to itself: 3 is the daily registration check.
 */
final class HandlerCallback implements Handler.Callback {
    private final PrivacyPolicy owner;

    HandlerCallback(PrivacyPolicy owner, byte ignored) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 3) {
            owner.scheduleNextUpdate();
            return true;
        }
        return false;
    }
}
