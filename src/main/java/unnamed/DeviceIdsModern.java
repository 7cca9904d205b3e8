package unnamed;

final class DeviceIdsModern implements DeviceIds {
    @Override
    public final String getFirstSetting() {
        return DeviceVendors.getInstance().settings.firstSetting;
    }

    @Override
    public final String getSecondSetting() {
        return DeviceVendors.getInstance().settings.secondSetting;
    }

    @Override
    public final String getThirdSetting() {
        return DeviceVendors.getInstance().settings.thirdSetting;
    }
}
