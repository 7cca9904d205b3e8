/*
 * The same monitor as LegacyNetworkMonitor, except that it listens through a ModernReceiver
 * instead of a LegacyReceiver.
 */
package unnamed;

import android.annotation.TargetApi;

@TargetApi(21)
public final class ModernNetworkMonitor extends LegacyNetworkMonitor {
    @Override
    final ConnectivityReceiver createReceiver(ReceiverCallback receiverCallback) {
        return new ModernReceiver(receiverCallback);
    }
}
