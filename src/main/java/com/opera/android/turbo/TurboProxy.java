package com.opera.android.turbo;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.ConditionVariable;

import com.opera.android.settings.SettingsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppContext;
import unnamed.AppInitializer;
import unnamed.EventBus;
import unnamed.NetworkState;
import unnamed.ProxyStateEvent;
import unnamed.TurboSettings;

/**
 * The local compression proxy. The proxy itself is native (library "om"): it is started with the
 * client's identity and listens on a local port that the WebView is pointed at; a poll thread
 * drives it until the port is set negative. Settings, session and page events reach it as
 * commands and setting values; work for the native side runs on the proxy's own thread.
 */
public class TurboProxy {
    public static TurboProxy instance;

    /** Extra headers sent with every proxied request. */
    public final Map<String, String> headers = new HashMap<>();
    /** Hosts that always go through the proxy. */
    public final List<String> hostList = new ArrayList<>();
    public boolean interceptorDisabled;
    /** Cleared while the session is paused; the proxy keeps its port meanwhile. */
    public boolean running = true;
    /** Set once the proxy has started and its state was pushed. */
    public final AtomicBoolean ready = new AtomicBoolean();
    /** The flag value last sent to the proxy. */
    public boolean lastFlag;
    /** The compression server the proxy was started with (null before it starts). */
    public String proxyHost;

    private final TurboSettings settings;
    private final ConditionVariable certificateReady = new ConditionVariable();
    private final ExecutorService proxyThread = Executors.newSingleThreadExecutor();
    private volatile int port;
    private boolean enabled = true;
    private boolean active = true;
    private String userAgent;

    public TurboProxy(TurboSettings settings) {
        this.settings = settings;
    }

    /** Sets the flag on the proxy thread. */
    public static final class FlagUpdateTask implements Runnable {
        private final TurboProxy proxy;
        private final boolean flag;

        public FlagUpdateTask(TurboProxy proxy, boolean flag) {
            this.proxy = proxy;
            this.flag = flag;
        }

        @Override
        public void run() {
            proxy.nativeSetSetting("flag", flag ? "1" : "0");
        }
    }

    public native void nativeSetErrorStrings(String title, String message);

    /** The slot the proxy gives a URL; 253 means the page is to be shown in OBML. */
    public native int nativeSlotForURL(String url, String referrer);

    private native int nativeStart(String clientName, String clientVersion, String clientBuild,
            String clientChannel, long startTime, String model, String userId, String language,
            String installId, String mcc, String mnc, String upstreamHost, int upstreamPort,
            String headers, String[] hosts);

    /** Waits for and handles the proxy's next events. */
    private native void nativePoll();

    private native void nativeCommand(String command);

    private native void nativeSetSetting(String key, String value);

    private native void nativeSetKeyAndCertificate(byte[] privateKey, byte[] certificate);

    /** Negative until the proxy runs. */
    private native int nativeGetStatus();

    public static String[] toHostArray(List<String> hosts) {
        return hosts.toArray(new String[0]);
    }

    public static void runOnProxyThread(TurboProxy proxy, Runnable task) {
        proxy.post(task);
    }

    public final void post(Runnable task) {
        proxyThread.execute(task);
    }

    public static void installKeyAndCertificate(TurboProxy proxy, byte[] privateKey, byte[] certificate) {
        proxy.nativeSetKeyAndCertificate(privateKey, certificate);
    }

    public static void loadKeyAndCertificate(TurboProxy proxy, byte[] privateKey, byte[] certificate) {
        if (privateKey != null && certificate != null) {
            proxy.nativeSetKeyAndCertificate(privateKey, certificate);
        }
    }

    public static ConditionVariable getCertificateReady(TurboProxy proxy) {
        return proxy.certificateReady;
    }

    public static int startProxy(TurboProxy proxy, String clientName, String clientVersion,
            String clientBuild, String clientChannel, long startTime, String model, String userId,
            String language, String installId, String mcc, String mnc, String upstreamHost,
            int upstreamPort, String headers, String[] hosts) {
        proxy.proxyHost = upstreamHost;
        return proxy.nativeStart(clientName, clientVersion, clientBuild, clientChannel, startTime,
                model, userId, language, installId, mcc, mnc, upstreamHost, upstreamPort, headers,
                hosts);
    }

    public static String getClientName(TurboProxy proxy) {
        return proxy.settings.getClientName();
    }

    public static String getClientVersion(TurboProxy proxy) {
        return proxy.settings.getClientVersion();
    }

    public static String getClientBuild(TurboProxy proxy) {
        return proxy.settings.getClientBuild();
    }

    public static String getClientChannel(TurboProxy proxy) {
        return proxy.settings.getClientChannel();
    }

    /** An id made once per installation and kept in the proxy's preferences. */
    public static String getInstallId(TurboProxy proxy) {
        SharedPreferences preferences = AppContext.getContext().getSharedPreferences("turbo", Context.MODE_PRIVATE);
        String id = preferences.getString("install_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("install_id", id).apply();
        }
        return id;
    }

    /** Lower case, with a region part after a dash: "en-us", "pt-br". */
    public static String encodeLanguage(String language) {
        return language == null ? "" : language.replace('_', '-').toLowerCase(Locale.US);
    }

    /** One "name: value" line per header. */
    public static String encodeHeaders(Map<String, String> headers) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            sb.append(header.getKey()).append(": ").append(header.getValue()).append('\n');
        }
        return sb.toString();
    }

    public static int getCurrentPort(TurboProxy proxy) {
        return proxy.port;
    }

    public static void setPort(TurboProxy proxy, int port) {
        proxy.port = port;
    }

    public final int getPort() {
        return port;
    }

    public static void poll(TurboProxy proxy) {
        proxy.nativePoll();
    }

    public final int getStatus() {
        return nativeGetStatus();
    }

    /** Ends the pause that the session's stop started. */
    public final void stop() {
        running = true;
    }

    public static void sendCommand(TurboProxy proxy, String command) {
        proxy.sendCommand(command);
    }

    public final void sendCommand(String command) {
        post(() -> nativeCommand(command));
    }

    public final void log(String line) {
        sendCommand("LOG " + line);
    }

    public static void onSessionStarted(TurboProxy proxy) {
        proxy.sendCommand("SESSION_START");
    }

    public static void onSessionEnded(TurboProxy proxy) {
        proxy.sendCommand("SESSION_END");
    }

    public static void onPageLoadFinished(TurboProxy proxy) {
        proxy.sendCommand("PAGE_LOAD_FINISHED");
    }

    /** The proxy is used on any connection, except on a disconnected network. */
    public static boolean shouldBeEnabled(NetworkState state) {
        return state == null || !state.isDisconnected();
    }

    public static boolean isEnabled(TurboProxy proxy) {
        return proxy.enabled;
    }

    public static void setEnabled(TurboProxy proxy, boolean enabled) {
        proxy.enabled = enabled;
    }

    public static void setActive(TurboProxy proxy, boolean active) {
        proxy.active = active;
        proxy.setSetting("active", active ? "1" : "0");
    }

    public static void refreshConnection(TurboProxy proxy) {
        proxy.sendCommand("RECONNECT");
    }

    public static void notifyStateChanged(TurboProxy proxy) {
        EventBus.post(new ProxyStateEvent(proxy.active && proxy.enabled ? proxy.port : -1));
    }

    public static void notifyStarted(TurboProxy proxy) {
        proxy.ready.set(true);
        notifyStateChanged(proxy);
    }

    public final void refreshState() {
        setActive(this, enabled && active);
    }

    public static void setUserAgent(TurboProxy proxy, String userAgent) {
        proxy.userAgent = userAgent;
    }

    public static void onUserAgentChanged(TurboProxy proxy) {
        proxy.setSetting("user_agent", proxy.userAgent != null ? proxy.userAgent : "");
    }

    private void setSetting(String key, String value) {
        post(() -> nativeSetSetting(key, value));
    }

    private static SettingsManager settingsManager() {
        return AppInitializer.getSettingsManager();
    }

    private void pushIntSetting(String key) {
        setSetting(key, Integer.toString(settingsManager().getInt(key)));
    }

    public static void updateImageMode(TurboProxy proxy) {
        proxy.pushIntSetting("image_mode_turbo");
    }

    public static void updateCookieMode(TurboProxy proxy) {
        proxy.pushIntSetting("accept_cookies");
    }

    public static void updateHttpsCompression(TurboProxy proxy) {
        proxy.pushIntSetting("https_compression");
    }

    public static void updateInstallReferrer(TurboProxy proxy) {
        proxy.setSetting("install_referrer", settingsManager().getString("install_referrer"));
    }

    public static void updateCompressionMode(TurboProxy proxy) {
        proxy.setSetting("compression_mode", settingsManager().getCompressionMode().name());
    }

    public static void updatePrivacySettings(TurboProxy proxy) {
        SettingsManager settings = settingsManager();
        proxy.setSetting("obml_ad_blocking", settings.isAdBlockingEnabled() ? "1" : "0");
        proxy.pushIntSetting("ga_usage_statistics");
        proxy.pushIntSetting("personalized_ads");
    }

    /** Pushes every setting, after a new configuration arrived. */
    public final void updateSettings() {
        updateImageMode(this);
        updateCookieMode(this);
        updateHttpsCompression(this);
        updateInstallReferrer(this);
        updateCompressionMode(this);
        updatePrivacySettings(this);
    }

    public static void updatePort(TurboProxy proxy) {
        proxy.setSetting("port", Integer.toString(proxy.port));
    }

    public static void updateHeaders(TurboProxy proxy) {
        proxy.setSetting("headers", encodeHeaders(proxy.headers));
    }

    public static void updateHosts(TurboProxy proxy) {
        proxy.setSetting("hosts", String.join(",", proxy.hostList));
    }

    public static void updateBypassList(TurboProxy proxy) {
        proxy.setSetting("bypass", proxy.interceptorDisabled ? "*" : "");
    }

    public static void updateErrorPages(TurboProxy proxy) {
        proxy.sendCommand("RELOAD_ERROR_PAGES");
    }

    public static void updateCompression(TurboProxy proxy) {
        updateCompressionMode(proxy);
        updateImageMode(proxy);
        updateHttpsCompression(proxy);
    }

    public static void updateNetworkState(TurboProxy proxy) {
        refreshConnection(proxy);
    }

    public static void updateCertificates(TurboProxy proxy) {
        proxy.sendCommand("RELOAD_CERTIFICATES");
    }

    /** Whether the proxy carries a URI: http and https ones. */
    public static boolean isProxiedUri(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equals(scheme) || "https".equals(scheme);
    }

    /** The URL as the proxy fetches it: http(s) only, without its fragment; null otherwise. */
    public static String formatUrl(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return null;
        }
        int hash = url.indexOf('#');
        return hash < 0 ? url : url.substring(0, hash);
    }

    /** Points an http(s) URL at the local proxy: http://127.0.0.1:port/ followed by the URL. */
    public static String rewriteUrl(String url) {
        TurboProxy proxy = instance;
        if (proxy == null || proxy.port <= 0) {
            return null;
        }
        return "http://127.0.0.1:" + proxy.port + "/" + url;
    }
}
