/*
 * Forwards network state changes from Java to native code through static native calls. create
 * makes one NetworkChangeForwarder and registers it with the event bus on the UI thread,
 * presumably so that events reach the signal* methods.
 */
package com.opera.android.net;

import unnamed.EventBus;
import unnamed.Keep;
import unnamed.NetworkChangeForwarder;
import unnamed.UiThreads;
import unnamed.UsedByNative;

@Keep
public class NetworkChangeNotifier {
    static NetworkChangeForwarder notifier;

    NetworkChangeNotifier() {
    }

    private static native void nativeSignalConnectionTypeChange(boolean available, boolean notConnected, boolean metered);

    private static native void nativeSignalIPAddressChange();

    private static native void nativeSignalNetworkChange(boolean isDefaultNetworkMetered, boolean delay, boolean isInitialNetworkChange);

    public static void signalIpAddressChange() {
        nativeSignalIPAddressChange();
    }

    public static void signalConnectionTypeChange(boolean available, boolean notConnected, boolean metered) {
        nativeSignalConnectionTypeChange(available, notConnected, metered);
    }

    public static void signalNetworkChange(boolean isDefaultNetworkMetered, boolean delay, boolean isInitialNetworkChange) {
        nativeSignalNetworkChange(isDefaultNetworkMetered, delay, isInitialNetworkChange);
    }

    @UsedByNative
    public static void create() {
        // Once notifier is set, later calls neither build nor register another forwarder.
        if (notifier == null) {
            notifier = new NetworkChangeForwarder((byte) 0);
            // Registration is posted, so it happens after create has returned and runs on the UI
            // thread.
            UiThreads.post(new Runnable() {
                @Override
                public final void run() {
                    EventBus.register(notifier);
                }
            });
        }
    }
}
