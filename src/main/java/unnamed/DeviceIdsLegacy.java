package unnamed;

import android.telephony.TelephonyManager;

/**
 * The SIM's ids as the phone reports them: MCC and MNC from the SIM operator (its first three
 * digits and the rest), the subscriber id where the app may read it; "" when unknown.
 */
final class DeviceIdsLegacy implements DeviceIds {
    @Override
    public final String getMcc() {
        String operator = DeviceInfo.getSimOperator();
        return operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    @Override
    public final String getMnc() {
        String operator = DeviceInfo.getSimOperator();
        return operator.length() > 3 ? operator.substring(3) : "";
    }

    @Override
    @SuppressWarnings("MissingPermission")
    public final String getSubscriberId() {
        try {
            TelephonyManager tm = AppContext.getTelephonyManager();
            if (tm != null) {
                return StringUtils.nullToEmpty(tm.getSubscriberId());
            }
        } catch (RuntimeException e) {
            // No permission to read it.
        }
        return "";
    }
}
