/*
 * Pushes the current network proxy into the web view engine. init registers a network subscriber
 * and a PROXY_CHANGE receiver, then starts a ProxyFetchTask; the task's result goes into
 * fetchedProxy and triggers message 1, whose handler reapplies pendingProxy with force. A proxy
 * passed to applyProxy becomes pendingProxy, and a null one falls back to fetchedProxy. Nothing is
 * applied until FeatureChecks reports the render priority raised. The engine is reached through
 * reflection, either by a WebViewCore message or by calling onReceive on its proxy listener.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;
import java.util.Properties;

public final class ProxyManager {
    /**
     * The last proxy applied successfully, used to skip a non-forced apply with the same host and
     * port.
     */
    private static ProxyAddress lastAppliedProxy;
    private static ProxyReceiver proxyReceiver;
    private static Context appContext;
    /**
     * Result of the most recent fetch task; it may be null.
     */
    static ProxyAddress fetchedProxy;
    static ProxyAddress pendingProxy;

    /**
     * The task whose result is wanted; ProxyFetchTask ignores results from any older task.
     */
    static ProxyFetchTask proxyFetchTask;

    static final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public final boolean handleMessage(Message message) {
            boolean handled = true;
            // Message 1 comes from a retry or from a finished fetch, and arg1 carries the retry
            // count.
            if (message.what == 1) {
                ProxyManager.applyProxyWithRetry(AppContext.getContext(), ProxyManager.pendingProxy, true, message.arg1);
            } else {
                handled = false;
            }
            return handled;
        }
    });

    public static void init(Context context) {
        appContext = context;
        EventBus.register(new ProxyRefreshSubscriber((byte) 0));
        registerProxyReceiver();
        startFetchTask();
    }

    public static void applyProxy(Context context, ProxyAddress proxy) {
        applyProxyWithRetry(context, proxy, false, 0);
    }

    /**
     * Stores proxy as pending before any check, so a later retry or reapplyProxy uses it even when
     * this call applies nothing.
     */
    static void applyProxyWithRetry(Context context, ProxyAddress proxy, boolean force, int retry) {
        boolean unchanged = true;
        UiThreads.init();
        pendingProxy = proxy;
        if (proxy == null) {
            proxy = fetchedProxy;
        }
        if (FeatureChecks.isRenderPriorityRaised()) {
            if (!force) {
                ProxyAddress last = lastAppliedProxy;
                // Two proxies match when they are the same object, both null, or share both port
                // and host; a match ends a non-forced call.
                unchanged = proxy == last || (proxy != null && last != null && proxy.port == last.port && proxy.host.equals(last.host));
                if (unchanged) {
                    return;
                }
            }
            try {
                boolean success = false;
                // From KitKat on, the engine flag chooses the listener broadcast; otherwise, and
                // on all releases below KitKat, the WebViewCore message is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (FeatureChecks.isChromeEngine()) {
                        success = applyProxyLocked(context.getApplicationContext(), proxy);
                    } else {
                        success = sendWebViewProxy(proxy);
                    }
                } else {
                    success = sendWebViewProxy(proxy);
                }
                if (success) {
                    lastAppliedProxy = proxy;
                } else if (retry < 6) {
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = retry + 1;
                    handler.sendMessageDelayed(message, (long) ((2 << retry) * 10));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * With prefix http, this sets or clears http.proxyHost and http.proxyPort.
     */
    private static void setSystemProxy(String prefix, ProxyAddress proxy) {
        String host = prefix + ".proxyHost";
        String port = prefix + ".proxyPort";
        if (proxy != null) {
            System.setProperty(host, proxy.host);
            System.setProperty(port, String.valueOf(proxy.port));
            return;
        }
        System.clearProperty(host);
        System.clearProperty(port);
    }

    static void refreshProxy() {
        startFetchTask();
    }

    static void reapplyProxy(Context context) {
        applyProxyWithRetry(context, pendingProxy, false, 0);
    }

    /**
     * Builds a PROXY_CHANGE intent carrying a ProxyInfo above KitKat or a ProxyProperties on older
     * releases, with null extras when there is no proxy. It delivers the intent straight to the
     * listener found by findProxyListener, and returns false when none is registered, which makes
     * the caller retry.
     */
    private static boolean sendProxyBroadcast(Context context, ProxyAddress proxy) throws Exception {
        boolean sent = false;
        Intent intent = new Intent("android.intent.action.PROXY_CHANGE");
        if (proxy != null) {
            Object proxyInfo;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                proxyInfo = Reflect.newInstance("android.net.ProxyInfo", new Class[] { String.class, Integer.TYPE, String.class }, proxy.host, Integer.valueOf(proxy.port), null);
                intent.putExtra("android.intent.extra.PROXY_INFO", (Parcelable) proxyInfo);
                intent.putExtra("proxy", (Parcelable) proxyInfo);
            } else {
                proxyInfo = Reflect.newInstance("android.net.ProxyProperties", new Class[] { String.class, Integer.TYPE, String.class }, proxy.host, Integer.valueOf(proxy.port), null);
                intent.putExtra("proxy", (Parcelable) proxyInfo);
            }
        } else {
            intent.putExtra("android.intent.extra.PROXY_INFO", (Parcelable) null);
            intent.putExtra("proxy", (Parcelable) null);
        }
        Object proxyListener = findProxyListener(context);
        if (proxyListener != null) {
            Reflect.invoke(proxyListener, "onReceive", new Class[] { Context.class, Intent.class }, context, intent);
            sent = true;
        }
        return sent;
    }

    // Older WebViews take the proxy through a static WebViewCore message.
    private static boolean sendWebViewProxy(ProxyAddress proxy) throws Exception {
        Object properties = null;
        if (proxy != null) {
            properties = Reflect.newInstance("android.net.ProxyProperties", new Class[] { String.class, Integer.TYPE, String.class }, proxy.host, Integer.valueOf(proxy.port), null);
        }
        // Returns true whenever the reflective call does not throw.
        Reflect.invokeStatic("android.webkit.WebViewCore", "sendStaticMessage", new Class[] { Integer.TYPE, Object.class }, Integer.valueOf(193), properties);
        return true;
    }

    // Finds the registered ProxyChangeListener receiver, by class name first, then by a field of that type.
    private static Object findProxyListener(Context context) {
        // Reads the context's loaded-apk receiver map through reflection; each value is itself a
        // map, and only its keys are searched.
        Object receivers = Reflect.getField(Reflect.getField(context, "mLoadedApk"), "mReceivers");
        for (Map<Object, ?> map : (Collection<Map<Object, ?>>) ((Map) receivers).values()) {
            for (Object key : map.keySet()) {
                if (key.getClass().getName().contains("ProxyChangeListener")) {
                    return key;
                }
            }
        }
        for (Map<Object, ?> map2 : (Collection<Map<Object, ?>>) ((Map) receivers).values()) {
            for (Object key2 : map2.keySet()) {
                for (Field field : key2.getClass().getDeclaredFields()) {
                    if (field.getType().getName().contains("ProxyChangeListener")) {
                        return key2;
                    }
                }
            }
        }
        return null;
    }

    /**
     * On the legacy path reported by ProxyUtils, the http and https system properties are set only
     * for the broadcast and restored from a copy in finally; the lock on ProxyUtils.class stops
     * such swaps from overlapping.
     */
    private static boolean applyProxyLocked(Context context, ProxyAddress proxy) throws Exception {
        boolean sent = false;
        if (ProxyUtils.isLegacyProxy()) {
            synchronized (ProxyUtils.class) {
                Properties orig = (Properties) System.getProperties().clone();
                try {
                    setSystemProxy("http", proxy);
                    setSystemProxy("https", proxy);
                    sent = sendProxyBroadcast(context, proxy);
                } finally {
                    System.setProperties(orig);
                }
            }
        } else {
            sent = sendProxyBroadcast(context, proxy);
        }
        return sent;
    }

    /**
     * Registers the receiver only once; the method is synchronized, so concurrent calls cannot
     * register two receivers.
     */
    private static synchronized void registerProxyReceiver() {
        if (proxyReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PROXY_CHANGE");
            proxyReceiver = new ProxyReceiver((byte) 0);
            appContext.registerReceiver(proxyReceiver, intentFilter);
        }
    }

    /**
     * Each call starts a new task and makes it the current one, so only the newest fetch's result
     * is applied.
     */
    private static void startFetchTask() {
        UiThreads.init();
        AsyncTaskHelper.executeSafely(proxyFetchTask = new ProxyFetchTask(appContext), new Void[0]);
    }
}
