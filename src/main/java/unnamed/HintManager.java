/*
 * Keeps one hint per HintType and the state that decides when each hint may appear. Construction
 * builds text listeners for types still under their limits and registers them, together with the
 * event handler, on the EventBus. Callers get hints through getOrCreateHint, while
 * HintEventHandler reads the maps, blocker flag, cooldown fields and activity directly. Per-type
 * counters live in the HINTS preferences under keys built by HintType.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class HintManager {

    /**
     * 300000 ms. A type that differs from the last one handed to the activity is held back this
     * long.
     */
    static final long COOLDOWN_MS = TimeUnit.MINUTES.toMillis(5);

    final Logger logger = new Logger("HintsLogger");

    /**
     * Optional condition per type; a type with no entry has no condition.
     */
    public final Map<HintType, HintCondition> conditions = new EnumMap<>(HintType.class);
    /**
     * Hints currently held; HintEventHandler removes an entry when its hint is hidden or closed.
     */
    public Map<HintType, Hint> hints = new EnumMap<>(HintType.class);
    /**
     * Subscribers filled by createHints and registered once in the constructor.
     */
    public Map<HintType, Object> listeners = new EnumMap<>(HintType.class);
    /**
     * Read through getActivity, which ignores the activity while it is finishing.
     */
    public Activity activity;
    public boolean enabled;
    public final HintEventHandler eventHandler = new HintEventHandler(this);

    public final OptionalValue sessionCallback = new OptionalValue();
    HintType lastShownType;
    long lastShownTime;
    private List<Object> blockers = new ArrayList<>();
    /**
     * Mirrors whether blockers is non-empty; HintEventHandler drops show requests while it is
     * true.
     */
    boolean hasBlockers;

    public HintManager() {
        // createHints must run first so that registerListeners finds the listeners it put in the
        // map.
        createHints();
        registerListeners();
        UiThreads.init();
        new HintManagerInitializer(this);
    }

    /**
     * Stores the session count at the time of a view under the type's "_session" key.
     */
    static void setSessionCount(HintType type, int count) {
        AppContext.getPreferences(PrefName.HINTS)
                .edit()
                .putInt(type.getSessionKey(), count)
                .apply();
    }

    /**
     * Example: a stored count of 2 becomes 3, and the date key gets the given time.
     */
    static void recordShown(HintType type, long time) {
        SharedPreferences settings = AppContext.getPreferences(PrefName.HINTS);
        int count = settings.getInt(type.getCountKey(), 0);
        settings.edit()
                .putLong(type.getDateKey(), time)
                .putInt(type.getCountKey(), ++count)
                .apply();
    }

    static boolean isCooldownOn() {
        return AppContext.getPreferences(PrefName.HINTS).getBoolean("cd_on", true);
    }

    /**
     * A negative limit switches its check off. With no date key stored the view count is taken as
     * 0; with one, a missing count reads as 1. Example: DISCOVER_READ_MORE (limit 1), viewed once,
     * stores count 1, and 1 >= 1 fails. HOME_BUTTON fails once its click count reaches 3.
     */
    static boolean isUnderLimits(HintType type) {

        if (type.sessionLimit >= 0) {
            // 会话限制
            int previousCount = !AppContext.getPreferences(PrefName.HINTS)
                    .contains(type.getDateKey())
                    ? 0
                    : AppContext.getPreferences(PrefName.HINTS).getInt(type.getCountKey(), 1);
            if (previousCount >= type.sessionLimit) {
                return false;
            }
        }

        if (type.clickLimit >= 0) {
            // 点击限制
            int clickCount = AppContext.getPreferences(PrefName.HINTS)
                    .getInt(type.name() + "_click_count", 0);
            if (clickCount >= type.clickLimit) {
                return false;
            }
        }

        return true;
    }

    /**
     * Only BACK_BUTTON keeps its listener after a view.
     */
    static boolean dropsListenerWhenViewed(HintType type) {
        return type != HintType.BACK_BUTTON;
    }

    private void createHints() {
        // Types over their limits get no listener. BACK_BUTTON is the only type given one, and
        // only while hints are allowed; that check waits on HintsAllowedHolder's future.
        for (HintType type : HintType.values()) {
            if (!isUnderLimits(type)) {
                // 超过限制
                continue;
            }
            HintTextUpdater listener = null;
            if (HintsAllowedHolder.isAllowed()) {
                switch (type) {
                    case BACK_BUTTON:
                        listener = new HintTextUpdater();
                        break;
                }
            }
            if (listener != null) {
                listeners.put(type, listener);
                LogCategory category = LogCategory.HINTS;
                Object[] logArgs = {type.getTag()};
            }
        }
    }

    private void registerListeners() {
        EventBus.register(eventHandler);
        for (Object listener : listeners.values()) {
            EventBus.register(listener);
        }
    }

    /**
     * Null when no activity is set or it is finishing, so hints are neither created nor requested
     * for a closing screen.
     */
    final Activity getActivity() {
        return activity == null || !activity.isFinishing() ? activity : null;
    }

    /**
     * Returns null if there is no live activity, the type is disabled through its "_disable"
     * preference, or its condition refuses. It also returns null if a held hint is still showing
     * or not yet viewed. Otherwise it returns the held hint, marked unviewed again, or a new one.
     */
    public final Hint getOrCreateHint(HintType type) {
        boolean isCreate = false;
        // 显示限制
        boolean hasOpportunity = getActivity() != null
                && !AppContext.getPreferences(PrefName.HINTS).getBoolean(type.getDisableKey(), false);
        if (hasOpportunity) {
            // 提示
            Hint hint = hints.get(type);
            // 情景
            HintCondition maker = conditions.get(type);
            // 是否满足情景
            boolean underCondition = maker == null || maker.shouldShow();
            if (!underCondition) {
                // 不满足情景的条件
                isCreate = false;
            } else {
                // 满足情景条件
                if (hint == null) {
                    isCreate = true;
                } else {
                    // 未标记显示且未显示时可再次创建
                    isCreate = !hint.isAutoHide() && !hint.isShowing();
                }
            }
        }
        if (!isCreate) {
            return null;
        }

        Hint hint = hints.get(type);
        if (hint == null) {
            // 创建
            hint = createHint(type);
            if (hint == null) {
                // 无法创建
                return null;
            }
            hints.put(type, hint);
        } else {
            // 标记再次显示
            hint.setAutoHide(true);
        }

        LogCategory category = LogCategory.HINTS;
        Object[] logArgs = {type.getTag()};
        if (sessionCallback.isPresent()) {
            ((SessionInfoCallback)sessionCallback.get()).onSessionChanged();
        }
        return hint;
    }

    /**
     * blockers is a list, so one object may be added more than once, and each remove takes away
     * one copy. Example: blocking x twice and then unblocking it once leaves hints blocked.
     */
    public final void setBlocked(Object object, boolean blocked) {
        UiThreads.init();
        boolean with = blockers.contains(object);
        if (blocked) {
            blockers.add(object);
            hasBlockers = true;
        } else {
            blockers.remove(object);
            if (blockers.isEmpty()) {
                hasBlockers = false;
            }
        }
    }

    /**
     * Only MEDIA_LINKS_NEW and BACK_BUTTON map to popups; every other type gives null.
     */
    public final Hint createHint(HintType type) {
        Hint hint = null;
        switch (type) {
            case MEDIA_LINKS_NEW:
                hint = new MediaLinksHint(getActivity(), type);
                break;
            case BACK_BUTTON:
                hint = new BackButtonHint(getActivity());
                break;
        }
        return hint;
    }
}
