/*
 * Startup step that TurboManager schedules. It creates the TurboProxy and starts the certificate
 * load and the native proxy start as two background tasks. It then publishes the proxy, marks
 * readiness, refreshes the WebView proxy and subscribes to settings and proxy state events.
 */
package unnamed;

import com.opera.android.turbo.TurboInterceptor;
import com.opera.android.turbo.TurboProxy;

import java.util.HashMap;
import java.util.Map;

final class InitTask implements Runnable {
    final TurboManager owner;

    InitTask(TurboManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        TurboManager owner = this.owner;
        UiThreads.init();
        TurboProxy proxy = new TurboProxy(owner.settings);
        // Started before TurboStartTask, whose background step waits on the certificate gate that
        // this task opens when it finishes.
        AsyncTaskHelper.executeSafely(new CaCertLoadTask(proxy, (byte) 0), new Void[0]);
        proxy.interceptorDisabled = !TurboInterceptor.isActive();

        proxy.nativeSetErrorStrings(AppContext.getContext().getString(R.string.obml_error_generic),
                AppContext.getContext().getString(R.string.obml_error_not_available));
        TurboProxy.instance = proxy;
        AppContext.getContext();
        ProxyAddress proxyAddress = ProxyUtils.getProxyAddress();
        Map headers = proxy.headers;
        // A copy, so the "abgroup" header that TurboStartTask adds does not land in proxy.headers.
        HashMap hashMap = new HashMap(headers);
        String[] hosts = TurboProxy.toHostArray(proxy.hostList);
        long startTime = NetworkStateNotifier.currentTime();
        AsyncTaskHelper.executeSafely(
                new TurboStartTask(proxy, proxyAddress, hashMap, hosts, startTime),
                new Void[0]);
        owner.proxy = proxy;
        TaskScheduler.markReady(2);
        TurboManager.refreshProxyConfig();
        EventBus.register(new TurboEventListener(owner, (byte) 0));
    }
}
