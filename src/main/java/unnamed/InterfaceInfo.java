package unnamed;

/**
 * One network interface of the device as the usage report counts them: its kind and whether it
 * is up.
 */
final class InterfaceInfo {
    static final int TYPE_OTHER = 0;
    /** A tunnel (tun, tap, ppp, ipsec): a VPN is running. */
    static final int TYPE_VPN = 4;
    /** A bridge (br...), as tethering sets up. */
    static final int TYPE_BRIDGE = 6;

    final String name;
    final int type;
    final boolean active;

    InterfaceInfo(String name, int type, boolean active) {
        this.name = name;
        this.type = type;
        this.active = active;
    }
}
