/*
 * Starts the native proxy off the main thread and finishes its setup on the main thread.
 * doInBackground passes client, device, locale and upstream proxy details to
 * TurboProxy.startProxy, loads the proxy's key and certificate after the CA load, and starts the
 * poll thread. The int that startProxy returns becomes the port, which onPostExecute stores before
 * pushing each setting to the proxy and announcing that it started.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import com.opera.android.turbo.TurboProxy;

import java.util.Map;

public final class TurboStartTask extends AsyncTask {
    final TurboProxy proxy;
    private final ProxyAddress address;
    private final Map<String, String> headers;
    private final String[] hosts;
    private final long startTime;

    TurboStartTask(TurboProxy proxy, ProxyAddress address, Map headers, String[] hosts, long startTime) {
        this.proxy = proxy;
        this.address = address;
        this.headers = headers;
        this.hosts = hosts;
        this.startTime = startTime;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        headers.put("abgroup", AbTestingConfig.getInstance().getTestGroup());
        AppContext.getContext();
        // With no upstream address, an empty host and port 0 are passed.
        int result = TurboProxy.startProxy(proxy, TurboProxy.getClientName(proxy),
                TurboProxy.getClientVersion(proxy), TurboProxy.getClientBuild(proxy), TurboProxy.getClientChannel(proxy),
                startTime, Build.MODEL, BrowserData.getUserIdOrDefault(),
                TurboProxy.encodeLanguage(LocaleManager.getCurrentLocale().getLanguage()), TurboProxy.getInstallId(proxy),
                DeviceInfo.getMcc(), DeviceInfo.getMnc(),
                this.address != null ? this.address.host : "",
                this.address != null ? this.address.port : 0,
                TurboProxy.encodeHeaders(headers), hosts);
        // Install certificate.
        CertificateManager certManager = CertificateManager.getInstance();
        // When neither installer exists, the proxy runs without a key and certificate loaded here.
        boolean hasCert = (certManager.systemCertHelper.get() != null) ||
                          (certManager.userCertHelper.get() != null);
        // The wait ends when CaCertLoadTask's onPostExecute opens the gate on the main thread, so
        // this wait must stay off the main thread. The gate opens even when no certificate file
        // was found.
        if (hasCert) {
            // Block until complete.
            TurboProxy.getCertificateReady(proxy).block();
            // Either file may be missing, in which case null is passed on.
            byte[] key = FileUtils.readFile(AppContext.getContext(), "privkey.der");
            byte[] cert = FileUtils.readFile(AppContext.getContext(), "ca_cert.der");
            TurboProxy.loadKeyAndCertificate(proxy, key, cert);
        }
        new PollThread(this, "poll").start();
        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The port is set first, before any of the update calls that follow.
        Integer intResult = (Integer) result;
        TurboProxy.setPort(proxy, intResult.intValue());
        TurboProxy.updatePort(proxy);
        TurboProxy.updateHeaders(proxy);
        TurboProxy.updateHosts(proxy);
        TurboProxy.updateBypassList(proxy);
        TurboProxy.updateErrorPages(proxy);
        TurboProxy.updateCompression(proxy);
        TurboProxy.updateNetworkState(proxy);
        TurboProxy.updateCertificates(proxy);
        proxy.refreshState();
        TurboProxy.notifyStarted(proxy);
    }
}
