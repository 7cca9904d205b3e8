package unnamed;

/**
 * The network technology a device connection runs on, as the usage report groups it
 * (OspManager.toConnectionReport).
 */
public enum NetworkTechnology {
    WIFI,
    GPRS,
    EDGE,
    UMTS,
    LTE,
    ETHERNET,
    BLUETOOTH,
    WIMAX,
    OTHER
}
