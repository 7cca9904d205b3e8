package unnamed;

/**
 * Posted when the location setting changes.
 */
public class LocationSettingEvent {
    public final int setting;

    public LocationSettingEvent(int setting) {
        this.setting = setting;
    }
}
