/*
 * Requests the message list again and again while an account value is present and news sync is
 * active. The constructor registers the account observer and the event bus handler, and it adds
 * the session state listener on the UI thread. The observer and the handler both set the shared
 * active and hasAccount fields. After that, each syncIfActive call schedules the next one through
 * refreshTask, every intervalMillis.
 */
package unnamed;

/**
 * Periodically requests the message list while an account is set and news sync is active.
 */
public final class ConnectionWatcher {

    final FeedConfigLoader dataSource;
    final CommentManager syncManager;
    public long intervalMillis;
    boolean active, hasAccount;

    private final ValueObserver<FilterSettings> userListener =
            new ValueObserver<FilterSettings>() {
                @Override
                public final void onReset() {
                    // On a reset, this same observer registers itself again with the data source,
                    // so it keeps getting account values.
                    dataSource.register(this);
                }

                @Override
                public final void onValueChanged(FilterSettings value) {
                    // A null value means there is no account. That forces active to false, and
                    // scheduleRefresh then cancels the cycle.
                    hasAccount = value != null;
                    boolean activeNow = hasAccount && FeedUtils.isSyncNewsActive();
                    // A new account value always resets the session.
                    active = activeNow;
                    syncManager.clearStatus();
                    syncIfActive();
                }
            };

    final StateListener sessionListener = new StateListener() {
        @Override
        public final void onStateChanged(boolean running, int itemCount) {
            // Only running states are posted as a StateEvent with their item count. States that
            // are not running are dropped.
            if (running) {
                EventBus.post(new StateEvent(itemCount));
            }
        }
    };

    private final Runnable refreshTask = new Runnable() {
        @Override
        public final void run() {
            syncIfActive();
        }
    };

    public ConnectionWatcher(CommentManager session, FeedConfigLoader dataSource, long intervalMillis) {
        this.dataSource = dataSource;
        this.syncManager = session;

        this.intervalMillis = intervalMillis;
        dataSource.register(userListener);
        UiThreads.post(new Runnable() {
            @Override
            public final void run() {
                syncManager.addStateListener(sessionListener);
            }
        });
        EventBus.registerSticky(new ConnectionEventHandler(this), BusChannel.Main);
    }

    final void syncIfActive() {
        // A pass that is active but not allowed makes no request, and it still schedules the next
        // try.
        if (active && FeedUtils.isSyncAllowed()) {
            syncManager.loginController.requestUserInfo(new MessageListRequest(syncManager));
        }
        scheduleRefresh();
    }

    public final void scheduleRefresh() {
        // Any pending refresh is cancelled before a new one is posted. Once active is false, no
        // further pass is queued.
        UiThreads.cancel(refreshTask);
        if (active) {
            UiThreads.postDelayed(refreshTask, intervalMillis);
        }
    }
}
