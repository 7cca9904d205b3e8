package unnamed;

/**
 * What the update server is told of this client's build: the distribution source it came from
 * ("provider:flavor:variant", see DistributionInfo).
 */
public final class ClientInfo {
    private ClientInfo() {
    }

    public static String getClientVersion() {
        return DistributionInfo.getInfo();
    }
}
