/*
 * Result of a device id lookup: the hosts and cache storage of the request that triggered it, plus
 * the resolved id.
 */
package unnamed;

public class DeviceIdRequest extends LoaderRequest {
    public final String deviceId;

    public DeviceIdRequest(HostsConfig accountHost, int cacheStorage, String deviceId) {
        super(accountHost, cacheStorage);
        this.deviceId = deviceId;
    }
}
