/*
 * Each call reads DeviceVendors' settings anew. Because vendor is null when no mocker settings
 * loaded, callers need DeviceVendors.isAvailable() first, or these getters throw
 * NullPointerException.
 */
package unnamed;

/**
 * The SIM's ids as the settings mocker of a test device hands them: its SIM MCC and MNC. The
 * mocker has no subscriber id, so that is "" (unknown), as on a phone that does not tell it.
 */
final class DeviceIdsModern implements DeviceIds {
    @Override
    public final String getFirstSetting() {
        return DeviceVendors.getInstance().vendor.simMcc;
    }

    @Override
    public final String getSecondSetting() {
        return DeviceVendors.getInstance().vendor.simMnc;
    }

    @Override
    public final String getThirdSetting() {
        return "";
    }
}
