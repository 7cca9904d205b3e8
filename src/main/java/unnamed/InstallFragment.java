/*
 * Runs the install page: while the page is resumed, a staged timer drives a loading card, and on
 * completion it posts success events once, clears the persisted retry counter and ends with a
 * delayed onRetry call on the activity. Failures from saved state, the push scheduler, a
 * decompress timeout or the network ping switch the page to a failure view with a retry button and
 * report one reason to the shared InstallState. The static fields outlive a view, so a ping
 * started under one view can be finished or picked up by the next.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class InstallFragment extends PageFragment implements PingListener {

    /**
     * Shared by every instance so a ping in flight outlives the view that started it; null means
     * none is outstanding, and whichever code reads its result sets it back to null.
     */
    protected static PingRequest pendingPing;
    protected static final InstallState installState = new InstallState();

    float progress;
    boolean pushFailed;
    boolean decompressFailed;
    private boolean blockedNetwork;
    /**
     * Lets startInstall show the failure view and report only once per attempt; retryInstall
     * clears it.
     */
    private boolean started;

    private InstallEventSubscriber eventSubscriber;
    ProgressView progressView;

    final StagedAnimator progressTimer = new StagedAnimator(
            new int[] { 8204, 128 });

    /**
     * Scheduled in onCreateView and cancelled on completion or view destruction; if it runs first,
     * the page fails as a decompress error.
     */
    protected final Runnable onTimeoutRunnable = new Runnable() {
        @Override
        public final void run() {
            decompressFailed = true;
            startInstall(false);
        }
    };

    public InstallFragment() {
        super(PageType.INSTALL);
    }

    /**
     * Switches to the failure view. The card is paused on every call, and once per attempt the
     * timer stops, progress goes to zero, a retry button is shown and the reason is reported. The
     * decompress flag wins for the text and label: with both decompressFailed and blockedNetwork
     * set, the text is install_failed_text and the label exit_browser.
     */
    final void startInstall(boolean crossfade) {
        progressView.pause();

        if (!started) {
            started = true;
            progressTimer.reset();
            progress = 0f;

            progressView.setButtons(new InstallRetryClickListener(this), decompressFailed
                    ? getString(R.string.install_failed_text,
                            getString(R.string.install_failed_link))
                    : blockedNetwork ? getString(R.string.install_web_blocked)
                            : getString(R.string.install_failed),
                    getResources().getString(
                            decompressFailed ? R.string.exit_browser
                                    : R.string.yes), crossfade);

            reportFailure();
        }
    }

    /**
     * Picks one reason: decompress first, then a failed push split by the ping's blocked result,
     * else LOC_REQUEST_FAILED. For example, blockedNetwork true with pushFailed false still gives
     * LOC_REQUEST_FAILED. InstallState drops the reason if a failure was already reported this
     * attempt.
     */
    final void reportFailure() {
        installState.reportFail(
                decompressFailed ? InstallFailReason.LIB_DECOMPRESS_FAILED
                        : pushFailed
                                ? blockedNetwork
                                        ? InstallFailReason.BLOCKED_NETWORK
                                        : InstallFailReason.PUSHED_CONTENT_REQUEST_FAILED
                                : InstallFailReason.LOC_REQUEST_FAILED);
    }

    private void startProgress() {
        progressTimer.delay = 60000;
        progressTimer.onStep = new InstallProgressUpdater(this);
        progressTimer.onComplete = () -> {
            // Only a completion from below full animates: 0.8 animates, while a value already at 1
            // does not.
            boolean animate = progress < 1f;
            progress = 1f;
            progressView.setProgress(1f);
            TaskScheduler.cancel(onTimeoutRunnable);
            DebugLog.log("Loading complete. Timeout removed.");

            int retryCount = AppContext.getPreferences(PrefName.SESSION_RESTORE)
                    .getInt("install.retry", 0);
            // The shared succeeded flag keeps these events to one post per attempt; retryInstall
            // clears it.
            if (!installState.succeeded) {
                installState.succeeded = true;
                EventBus.post(new InstallRetryEvent(retryCount));
                EventBus.post(new TabInfo(TabInfoSource.DEFAULT,
                        "Install success:" + retryCount));
            }
            // Clearing the counter after success makes the next failure series count from 0; after
            // two retries the event carries 2, then the key is removed.
            if (retryCount > 0) {
                AppContext.getPreferences(PrefName.SESSION_RESTORE).edit()
                        .remove("install.retry").apply();
            }

            progressView.finish(new DelayedRetryRunnable(this), animate);
        };
        progressTimer.start(() -> {
            installState.reportFail(InstallFailReason.NO_TIMEOUT);
        });
        progressTimer.begin();
    }

    /**
     * Runs when the shared ping finishes while this fragment is its listener: records whether the
     * network was blocked, frees the slot and shows the failure view with a crossfade.
     */
    @Override
    public final void onPingResult() {
        blockedNetwork = pendingPing.isBlocked();
        pendingPing = null;
        startInstall(true);
    }

    /**
     * Starts a new attempt. It clears the shared flags and started so that success or failure is
     * reported again, and bumps the persisted counter (2 becomes 3). It restarts the card and
     * timer, and after a failed push it drops the old ping and restarts the push.
     */
    final void retryInstall() {
        installState.failed = false;
        installState.succeeded = false;
        EventBus.post(new TabInfo(TabInfoSource.DEFAULT, "Install retry"));

        started = false;

        SharedPreferences prefs = AppContext
                .getPreferences(PrefName.SESSION_RESTORE);
        int retryCount = prefs.getInt("install.retry", 0);
        prefs.edit().putInt("install.retry", ++retryCount).apply();

        progressView.reset();
        startProgress();

        if (pushFailed) {
            pushFailed = false;
            blockedNetwork = false;
            if (pendingPing != null) {
                pendingPing.cancel();
                pendingPing = null;
            }
            PushContentScheduler.tryStartPush();
        }

        if (LocaleManager.isUsingFallback()) {
            LocaleManager.init(getContext());
        }
    }

    @Override
    public final void onCreate(Bundle inState) {
        super.onCreate(inState);
        if (inState != null) {
            progress = inState.getFloat("initialProgress");
            pushFailed = inState.getBoolean("pushFailed");
            decompressFailed = inState.getBoolean("decompressFailed");
        } else {
            progress = 0f;
            pushFailed = false;
            decompressFailed = false;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle inState) {
        eventSubscriber = new InstallEventSubscriber(this);
        EventBus.register(eventSubscriber);

        TaskScheduler.schedule(onTimeoutRunnable, 4096);

        final View rootView = inflater.inflate(R.layout.fragment_install,
                parent, false);
        final View progressContainer = rootView.findViewById(R.id.progressContainer);
        progressView = new LoadingMessageCard(progressContainer);

        ThemeColors.tintView(rootView.findViewById(R.id.install_logo));

        // Also catches a push that failed before this view existed, while keeping a failure
        // restored from saved state.
        pushFailed = pushFailed
                || PushContentScheduler.getPushState() == PushState.REQUEST_FAIL;
        if (pendingPing != null) {
            // A negative status means the ping has not finished yet
            if (pendingPing.statusCode < 0) {
                // Re-attached so the result arrives through onPingResult, since onDestroyView
                // detached the earlier view.
                pendingPing.listener = this;
            } else {
                // The ping already finished while no view listened, so its result is taken here
                // instead of through onPingResult.
                blockedNetwork = pendingPing.isBlocked();
                pendingPing = null;
            }
        }

        if (pushFailed || decompressFailed) {
            startInstall(false);
        } else {
            progressView.show();
        }

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        progress = progressTimer.getProgress();
        EventBus.unregister(eventSubscriber);
        eventSubscriber = null;
        // Detached so that a ping finishing now is left for the next onCreateView, which reads its
        // status directly.
        if (pendingPing != null) {
            pendingPing.listener = null;
        }
        TaskScheduler.cancel(onTimeoutRunnable);
        progressView.pause();
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        progressTimer.reset();
    }

    @Override
    public final void onResume() {
        super.onResume();
        startProgress();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putFloat("initialProgress", progress);
        outState.putBoolean("pushFailed", pushFailed);
        outState.putBoolean("decompressFailed", decompressFailed);
    }

    @Override
    public final void onStart() {
        super.onStart();
        DebugLog.log("Welcome: foreground");
    }

    @Override
    public final void onStop() {
        super.onStop();
        DebugLog.log("Welcome: background");
    }
}
