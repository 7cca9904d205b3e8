package unnamed;

/**
 * The connection kind as the usage report sends it; slow mobile technologies share one value.
 */
public enum ConnectionReport implements ProtoEnum {
    WIFI(0),
    SLOW_MOBILE(1),
    MOBILE_3G(2),
    MOBILE_4G(3),
    ETHERNET(4),
    BLUETOOTH(5),
    WIMAX(6),
    OTHER(7);

    private final int number;

    ConnectionReport(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return number;
    }
}
