package unnamed;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Lists the device's network interfaces (loopback left out) with their kind, for the connection
 * info of the usage report.
 */
final class NetworkInterfaces {
    private NetworkInterfaces() {
    }

    /**
     * Null when the interfaces cannot be read.
     */
    static InterfaceInfo[] list() {
        List<NetworkInterface> interfaces;
        try {
            java.util.Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            if (all == null) {
                return null;
            }
            interfaces = Collections.list(all);
        } catch (SocketException e) {
            return null;
        }
        List<InterfaceInfo> result = new ArrayList<>(interfaces.size());
        for (NetworkInterface networkInterface : interfaces) {
            try {
                if (networkInterface.isLoopback()) {
                    continue;
                }
                String name = networkInterface.getName();
                result.add(new InterfaceInfo(name, typeOf(name), networkInterface.isUp()));
            } catch (SocketException e) {
                // An interface that went away while listing is left out.
            }
        }
        return result.toArray(new InterfaceInfo[0]);
    }

    static int typeOf(String name) {
        String lower = name == null ? "" : name.toLowerCase(Locale.US);
        if (lower.startsWith("tun") || lower.startsWith("tap") || lower.startsWith("ppp")
                || lower.startsWith("ipsec")) {
            return InterfaceInfo.TYPE_VPN;
        }
        if (lower.startsWith("br") || lower.startsWith("bridge")) {
            return InterfaceInfo.TYPE_BRIDGE;
        }
        return InterfaceInfo.TYPE_OTHER;
    }
}
