/*
 * Registers a PushNotificationSystemReceiver for ACTION_USER_PRESENT broadcasts, which the
 * platform sends when the user unlocks the device, as soon as the registrar is constructed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.opera.android.gcm.PushNotificationSystemReceiver;

public final class PushReceiverRegistrar {

	public final Context context;
	public PushNotificationSystemReceiver receiver;

	public PushReceiverRegistrar(Context context) {
		this.context = context;

		IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);

		receiver = new PushNotificationSystemReceiver();
		context.registerReceiver(receiver, filter);
	}
}
