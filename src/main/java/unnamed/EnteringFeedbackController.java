/*
 * Holds Discover requests behind a one-time "entering Discover" feedback submission. Callers queue
 * a Completion with whenReady. When the submission succeeds or fails, every queued Completion
 * runs, but only success is remembered in preferences. The submission needs the language from the
 * latest Suggestions, so a request asked for before any language arrives is sent from applyValue
 * once one does.
 */
package unnamed;

import java.util.HashSet;

public final class EnteringFeedbackController extends ValueListener implements FeedbackCallback {
    private final RequestFactoryHolder core;
    private boolean requestSent;
    private boolean requested;
    /**
     * A HashSet, so the same Completion instance queued twice runs once.
     */
    private final HashSet<Completion> pendingCallbacks = new HashSet<>();
    private Language source;
    private boolean feedbackAcknowledged;

    EnteringFeedbackController(RequestFactoryHolder core, ObservableSource<Suggestions> feedSource) {
        super(feedSource);
        feedSource.observe(this);
        this.core = core;
        // A stored acknowledgement makes whenReady run its callbacks at once from startup.
        feedbackAcknowledged = AppContext.getPreferences(PrefName.DISCOVER_SETTINGS).getBoolean("entering.feedback.acknowledged", false);
    }

    private void flushCallbacks() {
        requested = false;
        requestSent = false;
        // Failure sets the flag too, but only onSuccess writes it to preferences, so a fresh
        // instance submits again.
        feedbackAcknowledged = true;
        // The queue is copied and cleared before the callbacks run. A callback that calls
        // whenReady therefore runs at once and cannot disturb the loop.
        HashSet<Completion> set = new HashSet<>(pendingCallbacks);
        pendingCallbacks.clear();

        for (Completion callback : set) {
            callback.onComplete();
        }
    }

    private void sendFeedbackRequest() {
        requestSent = true;
        // Uses a ForwardingListener, which fetches at once; the holding DiscoveryListener would
        // wait on this very submission.
        FeedbackSubmitter submitter = new FeedbackSubmitter(new ForwardingListener(this.core, (byte) 0),
                FeedbackEvent2.EnteringDiscover, this.source, null);
        submitter.attempts = 3;
        submitter.submit(this);
    }

    public final void whenReady(Completion callback, boolean shouldSendRequest) {
        if (feedbackAcknowledged) {
            callback.onComplete();
        } else {
            pendingCallbacks.add(callback);

            // requested stays set until the next flush, so only one submission starts per round,
            // and only when a caller asks for one.
            if (!requested && shouldSendRequest) {
                requested = true;

                // With no language yet, the send waits for applyValue.
                if (this.source != null) {
                    sendFeedbackRequest();
                }
            }
        }

    }

    @Override
    public final void onSuccess() {
        AppContext.getPreferences(PrefName.DISCOVER_SETTINGS).edit().putBoolean("entering.feedback.acknowledged", true).apply();
        flushCallbacks();
    }

    @Override
    public final void applyValue(Object value) {
        Suggestions suggestion = (Suggestions) value;
        source = suggestion.language;
        // requestSent stops later values from sending a second submission.
        if (requested && !requestSent) {
            sendFeedbackRequest();
        }
    }

    @Override
    public final void onFailure() {
        flushCallbacks();
    }
}
