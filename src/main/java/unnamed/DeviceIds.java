package unnamed;

public interface DeviceIds {
    String getFirstSetting();

    String getSecondSetting();

    String getThirdSetting();
}
