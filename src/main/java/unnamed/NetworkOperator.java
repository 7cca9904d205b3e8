package unnamed;

/**
 * The mobile network the device is on: its country code (MCC) and network code (MNC).
 */
public class NetworkOperator {
    public final String mcc;
    public final String mnc;

    public NetworkOperator(String mcc, String mnc) {
        this.mcc = mcc;
        this.mnc = mnc;
    }
}
