package unnamed;

import android.telephony.TelephonyManager;

/** The mobile network the device is registered on. */
final class NetworkOperators {
    private NetworkOperators() {
    }

    /**
     * The current network's country and network codes, from the operator code that the phone
     * reports ("310260" gives mcc 310, mnc 260); null without a mobile network.
     */
    static NetworkOperator getCurrent() {
        TelephonyManager telephony = AppContext.getTelephonyManager();
        String code = telephony != null ? telephony.getNetworkOperator() : null;
        if (code == null || code.length() < 5) {
            return null;
        }
        return new NetworkOperator(code.substring(0, 3), code.substring(3));
    }
}
