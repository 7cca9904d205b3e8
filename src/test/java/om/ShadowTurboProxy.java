package om;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the native methods of TurboProxy (native library "om"): forwards them to
 * TurboProxyStore. (Named by class name, so that it compiles while TurboProxy waits on the
 * settings it reads.)
 */
@Implements(className = "com.opera.android.turbo.TurboProxy")
public class ShadowTurboProxy {
    @RealObject
    private Object proxy;

    @Implementation
    public void nativeSetErrorStrings(String title, String message) {
        TurboProxyStore.setErrorStrings(proxy, title, message);
    }

    @Implementation
    public int nativeSlotForURL(String url, String referrer) {
        return TurboProxyStore.slotForUrl(proxy, url, referrer);
    }

    @Implementation
    protected int nativeStart(String clientName, String clientVersion, String clientBuild,
            String clientChannel, long startTime, String model, String userId, String language,
            String installId, String mcc, String mnc, String upstreamHost, int upstreamPort,
            String headers, String[] hosts) {
        Map<String, Object> identity = new LinkedHashMap<>();
        identity.put("name", clientName);
        identity.put("version", clientVersion);
        identity.put("build", clientBuild);
        identity.put("channel", clientChannel);
        identity.put("startTime", startTime);
        identity.put("model", model);
        identity.put("userId", userId);
        identity.put("language", language);
        identity.put("installId", installId);
        identity.put("mcc", mcc);
        identity.put("mnc", mnc);
        identity.put("upstreamHost", upstreamHost);
        identity.put("upstreamPort", upstreamPort);
        identity.put("headers", headers);
        identity.put("hosts", hosts);
        return TurboProxyStore.start(proxy, identity);
    }

    @Implementation
    protected void nativePoll() {
        TurboProxyStore.poll(proxy);
    }

    @Implementation
    protected void nativeCommand(String command) {
        TurboProxyStore.command(proxy, command);
    }

    @Implementation
    protected void nativeSetSetting(String key, String value) {
        TurboProxyStore.setSetting(proxy, key, value);
    }

    @Implementation
    protected void nativeSetKeyAndCertificate(byte[] privateKey, byte[] certificate) {
        TurboProxyStore.setKeyAndCertificate(proxy, privateKey, certificate);
    }

    @Implementation
    protected int nativeGetStatus() {
        return TurboProxyStore.status(proxy);
    }
}
