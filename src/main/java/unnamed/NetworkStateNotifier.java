package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.HandlerThread;

import java.io.InputStream;

/**
 * Java side of the page engine (the native library): the app hands it the network state, the
 * settings that change how pages are fetched (user agent, push, display and compression
 * preferences, ad blocking, feeds, personalised ads, usage statistics), the install referrer and
 * the home page cards, and starts and stops it with the browser.
 *
 * Stand-in: the native engine itself is not part of this build, so the values handed over are
 * kept here (as the engine would hold them) and nothing is sent to a server.
 */
public final class NetworkStateNotifier {
    private static final Object lock = new Object();
    private static NetworkStateNotifier$1 handler;

    private static boolean started;
    private static boolean subscribed;
    private static Boolean connected;
    private static boolean monitoring;
    private static NetworkState networkState;
    private static NetworkState reportedState;

    static String userAgent;
    static boolean pushEnabled;
    static SearchBarEngine yandexEngine;
    static String installReferrer;
    static byte[] homePageCardsOrder;
    static byte[] homePageCardsItems;
    /** Bumped each time the engine is told to read the settings again. */
    static int settingsGeneration;

    private NetworkStateNotifier() {
    }

    /** The engine's handler thread, made on first use; network checks run on it. */
    private static NetworkStateNotifier$1 handler() {
        synchronized (lock) {
            if (handler == null) {
                HandlerThread thread = new HandlerThread("NetworkStateNotifier");
                thread.start();
                handler = new NetworkStateNotifier$1(thread.getLooper());
            }
            return handler;
        }
    }

    /** Starts the engine when the browser starts or comes back; a started engine stays as it is. */
    public static void start() {
        synchronized (lock) {
            if (started) {
                return;
            }
            started = true;
        }
        // The settings and network events reach the engine through this subscriber.
        if (!subscribed) {
            subscribed = true;
            EventBus.register(new NetworkEventSubscriber((byte) 0));
        }
        startNetworkMonitoring();
    }

    /** Stops the engine when the browser goes to the background. */
    public static void stop() {
        synchronized (lock) {
            started = false;
            monitoring = false;
        }
    }

    /** Lets go of the engine before the process ends. */
    public static void release() {
        stop();
        synchronized (lock) {
            networkState = null;
            reportedState = null;
        }
    }

    public static boolean isStarted() {
        synchronized (lock) {
            return started;
        }
    }

    /** From here on every published network state is checked on the engine's thread. */
    public static void startNetworkMonitoring() {
        synchronized (lock) {
            monitoring = true;
        }
        handler().sendMessage(AsyncHandler.obtainAsync());
    }

    /** A new network state from a monitor; it is checked on the engine's thread. */
    public static void publish(NetworkState state) {
        boolean check;
        synchronized (lock) {
            networkState = state;
            check = monitoring;
        }
        if (check) {
            handler().sendMessage(AsyncHandler.obtainAsync());
        }
    }

    /** A connected network state reported by the app (see NetworkEventSubscriber). */
    public static void handleNetworkState(NetworkState state) {
        synchronized (lock) {
            networkState = state;
            reportedState = state;
        }
    }

    /**
     * Runs on the engine's thread: when the network was lost or came back since the last check,
     * tells the app (ConnectivityChangedEvent, on the UI thread).
     */
    static void checkNetworkState() {
        final boolean isConnected;
        synchronized (lock) {
            if (!monitoring) {
                return;
            }
            NetworkState state = networkState;
            if (state == null) {
                state = AppContext.getDeviceInfo().getNetworkState();
                networkState = state;
            }
            isConnected = state.isConnected();
            if (connected != null && connected.booleanValue() == isConnected) {
                return;
            }
            connected = Boolean.valueOf(isConnected);
        }
        // A lambda, not an anonymous class: NetworkStateNotifier$1 is the handler class's name.
        UiThreads.post(() -> EventBus.post(new ConnectivityChangedEvent(isConnected)));
    }

    /** The state the engine was last given, or null. */
    public static NetworkState getReportedState() {
        synchronized (lock) {
            return reportedState;
        }
    }

    public static void reloadSettings() {
        synchronized (lock) {
            settingsGeneration++;
        }
    }

    /** A page display preference (image mode, text size, cookies, ...) changed. */
    public static void onDisplayPrefChanged() {
        reloadSettings();
    }

    public static void onAdBlockingChanged() {
        reloadSettings();
    }

    public static void onFeedsChanged() {
        reloadSettings();
    }

    public static void onPersonalizedAdsChanged() {
        reloadSettings();
    }

    public static void onGaUsageChanged() {
        reloadSettings();
    }

    /** The user asked for the server setup page again ("server:setup"). */
    public static void resetSetup() {
        reloadSettings();
    }

    public static void clearSiteData() {
        synchronized (lock) {
            homePageCardsOrder = null;
            homePageCardsItems = null;
        }
    }

    public static void applyUserAgent(String value) {
        synchronized (lock) {
            userAgent = value;
        }
    }

    public static void applyPushEnabled(boolean enabled) {
        synchronized (lock) {
            pushEnabled = enabled;
        }
    }

    /** The search engine for "yandex.ru", or null when there is none. */
    public static void onYandexEngine(SearchBarEngine engine) {
        synchronized (lock) {
            yandexEngine = engine;
        }
    }

    public static void handleInstallReferrer(String referrer) {
        synchronized (lock) {
            installReferrer = referrer;
        }
    }

    /** The home page cards for sync: their order and the items (see HomePageCardsSync). */
    public static void store(byte[] order, byte[] items) {
        synchronized (lock) {
            homePageCardsOrder = order;
            homePageCardsItems = items;
        }
    }

    /**
     * Decodes an image that the platform decoder could not read (a lossy WebP on a device without
     * support for it); null when this fails too.
     */
    public static Bitmap decode(InputStream stream) {
        return BitmapFactory.decodeStream(stream);
    }

    /** Wall clock time in milliseconds, as the engine counts it. */
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** A tab's theme color before its page sets one: none. */
    public static int getDefaultColor() {
        return 0;
    }

    /** The operating system the engine reports, for the developer info dialog. */
    public static String getProductOs() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /** The app's version, for the developer info dialog. */
    public static String getProductVersion() {
        return DeviceInfo.getVersionName(AppContext.getContext().getPackageName());
    }
}
