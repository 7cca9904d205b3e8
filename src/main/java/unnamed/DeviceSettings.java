package unnamed;

/**
 * Device and network values that a settings mocker app on a test device hands to the browser:
 * SIM and network country and network codes, the branding (used as the user id), the A/B test
 * group and whether the screen shows rounded corners.
 */
public final class DeviceSettings {
    public final String simMcc;
    public final String simMnc;
    public final String netMcc;
    public final String netMnc;
    public final String userId;
    public final String testGroup;
    public final boolean roundedCorners;

    DeviceSettings(String simMcc, String simMnc, String netMcc, String netMnc, String userId, String testGroup,
                   boolean roundedCorners, byte unused) {
        this.simMcc = simMcc;
        this.simMnc = simMnc;
        this.netMcc = netMcc;
        this.netMnc = netMnc;
        this.userId = userId;
        this.testGroup = testGroup;
        this.roundedCorners = roundedCorners;
    }
}
