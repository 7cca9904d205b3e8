/*
 * Broadcast receiver that posts each received intent, together with its context, on the event bus
 * as an IntentReceivedEvent.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class IntentForwardReceiver extends BroadcastReceiver {
	private IntentForwardReceiver() {}

	IntentForwardReceiver(byte b) {
		this();
	}

	@Override public final void onReceive(Context context, Intent intent) {
		EventBus.post(new IntentReceivedEvent(context, intent));
	}
}
