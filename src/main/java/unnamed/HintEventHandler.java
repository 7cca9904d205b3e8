/*
 * Bus subscriber owned by HintManager that reads and changes the manager's maps and fields
 * directly. It hides every hint on a RunnableHolder event and drops a hint from the manager once
 * the hint is hidden or closed. When a hint is viewed, it records the view count and time. It also
 * decides whether a show request reaches the activity.
 */
package unnamed;

import java.util.Map;

/**
 * Removes hints that are no longer needed.
 * <p/>
 * Notifies the activity when a requested hint can be shown.
 */
final class HintEventHandler {

    final HintManager manager;

    HintEventHandler(HintManager manager) {
        this.manager = manager;
    }

    /**
     * Each hint in the manager's map, showing or not, is asked to hide.
     */
    @Subscribe
    public final void onEvent(RunnableHolder event) {
        // 隐藏所有提示
        for (Map.Entry<HintType, Hint> entry : manager.hints.entrySet()) {
            entry.getValue().hide();
        }
    }

    /**
     * Releasing the hint unregisters its subscribers, and the next getOrCreateHint call for this
     * type builds a new hint. The session callback, when present, is told of the change.
     */
    private void removeHint(HintType type) {
        Hint hint = manager.hints.remove(type);
        if (hint != null) {
            hint.release();
        }
        if (manager.sessionCallback.isPresent()) {
            ((SessionInfoCallback)manager.sessionCallback.get()).onSessionChanged();
        }
    }

    @Subscribe
    public final void onHintHidden(HintHiddenEvent event) {
        removeHint(event.hint.getType());
    }

    @Subscribe
    public final void onHintClosed(HintClosedEvent event) {
        removeHint(event.hint.getType());
        Logger logger = manager.logger;
        LogCategory category = LogCategory.HINTS;
        Object[] logArgs = {event.hint.getType().getTag()};
    }

    @Subscribe
    public final void onHintViewed(HintViewedEvent event) {
        // Stores the view time and increments the view count that isUnderLimits reads, then stores
        // the current session count.
        HintManager.recordShown(event.hint.getType(), System.currentTimeMillis());
        HintManager.setSessionCount(
                event.hint.getType(), AnalyticsTracker.getInstance().sessions.getSessionCount());
        Logger logger = manager.logger;
        LogCategory category = LogCategory.HINTS;
        Object[] logArgs = {event.hint.getType().getTag()};
        // The back-button text listener stays registered so later text changes can request the
        // hint again. The listener of any other type is unregistered and removed from the map.
        if (HintManager.dropsListenerWhenViewed(event.hint.getType())) {
            Object listener = manager.listeners.remove(event.hint.getType());
            if (listener != null) {
                EventBus.unregister(listener);
            }
        }
        HintCondition handler = manager.conditions.get(event.hint.getType());
        if (handler != null) {
            handler.onShown();
        }
    }

    @Subscribe
    public final void onHintRequested(HintShowRequest event) {
        // A request passes only if there are no blockers and the activity is live. Hints must also
        // be allowed and the type under its limits. An existing hint that is not yet viewed is
        // needed, and no cooldown may apply.
        if (manager.hasBlockers || manager.getActivity() == null) {
            return;
        }
        if (!HintsAllowedHolder.isAllowed()) {
            return;
        }
        Hint hint = manager.hints.get(event.type);
        // Cooldown holds back only a different type. Example: after MEDIA_LINKS_NEW is handed on
        // at t=0, a BACK_BUTTON request at 2 min is dropped and one at 6 min passes. A second
        // MEDIA_LINKS_NEW request at 2 min passes.
        boolean isCooldown =
                event.type != manager.lastShownType
                        && HintManager.isCooldownOn()
                        && System.currentTimeMillis() - manager.lastShownTime < HintManager.COOLDOWN_MS;
        if (HintManager.isUnderLimits(event.type)
                && (hint != null && hint.isAutoHide())
                && !isCooldown) {
            // The time is taken when the hint is handed to the activity, not when it is displayed.
            manager.lastShownType = event.type;
            manager.lastShownTime = System.currentTimeMillis();
            if (manager.activity instanceof HintReadyListener) {
                ((HintReadyListener) manager.activity).onHintReady(hint);
            }
        }
    }
}
