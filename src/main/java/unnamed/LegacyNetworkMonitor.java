/*
 * Tracks connectivity from the system's active NetworkInfo, a captive-portal prober and a
 * connectivity receiver. buildState combines the current MonitorSettings, the active network and
 * the VPN flag into a NetworkState. publishState and applySettings push that state to each
 * listener and post a NetworkStateEvent. The constructor registers a ConnectionStateForwarder, so
 * applySettings also refreshes currentState and republishes it through NetworkStateNotifier.
 * Settings changes and probe control run under the shared lock. Idle callbacks and the receiver
 * begin only after startMonitoring registers them.
 */
package unnamed;

import android.net.NetworkInfo;
import android.os.AsyncTask;

public class LegacyNetworkMonitor extends NetworkStateTracker implements LifecycleCallbacks, ConnectivityCallback, ReceiverCallback {
    private static final String TAG = LegacyNetworkMonitor.class.getSimpleName();
    /**
     * Returned when there is no active network and forced is off. It carries no NetworkInfo and
     * every flag is false.
     */
    private static final NetworkState EMPTY_STATE = new NetworkInfoState((byte) 0);

    private final ConnectivityChecker prober;
    private final ConnectivityReceiver receiver;
    /**
     * Resolved from AppContext on the first get. It supplies the VPN flag and the listener list
     * that startMonitoring joins.
     */
    private final Lazy<DeviceIdleMonitor> settingsLoader;

    /**
     * Volatile so that getCachedState can read it without taking the lock.
     */
    volatile NetworkState currentState;
    /**
     * True while resetAndRefresh runs. A probe-state change that arrives during a reset then skips
     * its own publish and leaves it to the reset's final publishState.
     */
    private boolean refreshing;
    /**
     * Never edited in place; each change builds a new MonitorSettings.
     */
    private MonitorSettings settings;

    public LegacyNetworkMonitor() {
        this.settingsLoader = new Lazy<DeviceIdleMonitor>() {
            @Override
            protected final DeviceIdleMonitor compute() {
                return AppContext.settingsHolder();
            }
        };
        this.receiver = createReceiver(this);
        this.prober = new ConnectivityChecker(this);
        this.settings = new MonitorSettings();
        addListener(new ConnectionStateForwarder(this));
    }

    /**
     * ModernNetworkMonitor overrides this hook. It is called from the constructor, before a
     * subclass's own field initializers run.
     */
    ConnectivityReceiver createReceiver(ReceiverCallback callback) {
        return new LegacyReceiver(callback);
    }

    @Override
    public final void requestRefresh() {
        resetAndRefresh();
    }

    @Override
    public final void onProbeStateChanged(boolean enabled) {
        synchronized (this.lock) {
            // Only a real change counts; a repeated value leaves settings and listeners untouched.
            if (this.settings.enabled != enabled) {
                this.settings = new MonitorSettings(enabled, this.settings.forced, this.settings.connected);
                if (!this.refreshing) {
                    publishState();
                }
            }
        }
    }

    /** Doze mode blocks the network or lets it through again, so the state is built anew. */
    @Override
    public final void onIdleChanged() {
        synchronized (this.lock) {
            publishState();
        }
    }

    @Override
    public final void startMonitoring() {
        UiThreads.init();
        synchronized (this.lock) {
            // Seeds connected from the network as it is now; withConnected also clears forced.
            this.settings = this.settings.withConnected(buildState());
        }
        this.connectivity.resume();
        DeviceIdleMonitor settingsHolder = this.settingsLoader.get();
        UiThreads.init();
        settingsHolder.listeners.add(this);
        this.receiver.start();
    }

    @Override
    public final void pauseMonitoring() {
        UiThreads.init();
        // While this flag is set, a found portal URL is parked in pendingUrl instead of being
        // posted, and resumeMonitoring posts it later.
        this.prober.probeActive = true;
        this.connectivity.pause();
    }

    @Override
    public final void resumeMonitoring() {
        UiThreads.init();
        this.connectivity.resume();
        ConnectivityChecker connectivityChecker = this.prober;
        if (connectivityChecker.probeActive) {
            connectivityChecker.probeActive = false;
            // A portal found while paused is posted once on resume and then dropped.
            if (connectivityChecker.pendingUrl != null && connectivityChecker.probeCompleted) {
                EventBus.post(new PortalLoginEvent(connectivityChecker.pendingUrl, connectivityChecker.probeMatcher));
                connectivityChecker.pendingUrl = null;
            }
        }
    }

    @Override
    public final NetworkState refreshState() {
        NetworkState state;
        synchronized (this.lock) {
            state = buildState();
            this.currentState = state;
        }
        return state;
    }

    private NetworkState buildState() {
        MonitorSettings settings = this.settings;
        NetworkInfo activeNetworkInfo = AppContext.connectivityManager().getActiveNetworkInfo();
        boolean b = this.settingsLoader.get().isVpnActive();
        // settings.enabled fills the state's metered slot and settings.forced fills its override
        // slot. With forced on and no network, the state has null NetworkInfo, but every connected
        // check still passes.
        return (activeNetworkInfo != null || settings.forced) ? new NetworkInfoState(activeNetworkInfo, b, settings.enabled, settings.forced, (byte) 0) : EMPTY_STATE;
    }

    @Override
    public final NetworkState getState() {
        return getCachedState();
    }

    private NetworkState getCachedState() {
        // Double-checked read: a non-null cached state returns without locking. Otherwise the
        // check repeats under the lock, so only one thread builds the state.
        NetworkState networkState = this.currentState;
        if (networkState != null) {
            return networkState;
        }
        synchronized (this.lock) {
            networkState = this.currentState;
            if (networkState == null) {
                networkState = buildState();
                this.currentState = networkState;
            }
        }
        return networkState;
    }

    @Override
    public final void checkAndRefresh() {
        UiThreads.init();
        synchronized (this.lock) {
            // Acts only while not connected. With probing enabled it may start a probe at once.
            // With neither enabled nor forced, it resets if an unmetered connection is coming up
            // and otherwise turns forced on.
            if (!this.settings.connected) {
                if (this.settings.enabled) {
                    ConnectivityChecker connectivityChecker = this.prober;
                    // Starts a probe only if no task exists or the task has not started yet, a
                    // probe was requested, and probeFailed is clear.
                    if ((connectivityChecker.task == null || connectivityChecker.task.getStatus() == AsyncTask.Status.PENDING)
                            && connectivityChecker.probeRequested && !connectivityChecker.probeFailed) {
                        connectivityChecker.scheduleProbe(0L, 0);
                    }
                } else if (!this.settings.forced) {
                    if (buildState().isConnectingUnmetered()) {
                        resetAndRefresh();
                    } else {
                        // Keeps enabled and connected and sets forced, then publishes. With forced
                        // set, buildState yields an overridden state even with no network.
                        applySettings(new MonitorSettings(this.settings.enabled, true, this.settings.connected), null);
                    }
                }
            }
        }
    }

    @Override
    public final void resetAndRefresh() {
        UiThreads.init();
        synchronized (this.lock) {
            this.refreshing = true;
            // Clears enabled and forced but keeps connected until publishState recomputes it.
            this.settings = new MonitorSettings(false, false, this.settings.connected);
            ConnectivityChecker connectivityChecker = this.prober;
            NetworkState state = buildState();
            connectivityChecker.probeFailed = false;
            connectivityChecker.probeRequested = false;
            // A connected Wi-Fi network gets a fresh portal probe, any non-Wi-Fi network cancels a
            // pending check, and Wi-Fi that is not yet connected gets neither.
            if (state.isWifi()) {
                if (state.isConnected()) {
                    connectivityChecker.probeRequested = true;
                    connectivityChecker.scheduleInitialProbe();
                }
            } else {
                connectivityChecker.cancelPendingCheck();
            }
            publishState();
            this.refreshing = false;
        }
    }

    /**
     * Stores the settings, notifies each listener and then the event bus. A null state is built
     * from the new settings.
     */
    private void applySettings(MonitorSettings settings, NetworkState state) {
        this.settings = settings;
        if (state == null) {
            state = buildState();
        }
        for (NetworkListener listener : this.listeners) {
            listener.onNetworkChanged(state);
        }
        EventBus.post(new NetworkStateEvent(state));
    }

    private void publishState() {
        NetworkState state = buildState();
        // withConnected recomputes connected from the state just built and clears forced.
        applySettings(this.settings.withConnected(state), state);
    }
}
