package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Posted on the bus for a broadcast that a receiver of the app got, with the receiver's context.
 */
public final class IntentReceivedEvent {
    public final Context context;
    public final Intent intent;

    public IntentReceivedEvent(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }
}
