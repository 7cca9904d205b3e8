/*
 * Measures one session: total foreground time, plus separate time spent browsing, reading news,
 * and reading news in a private tab. It listens to the back-stack tracker for top-fragment
 * changes. While a browser or news fragment is on top, it also listens on the event bus for tab
 * and news-visibility events. Each signal recomputes the state, and setState closes the old timer
 * and opens the new one. Times are stored in preferences so that the long constructor can rebuild
 * the session.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.opera.android.browser.BrowserFragment;

public final class SessionTimeTracker implements Callback {
	private final SharedPreferences preferences;
	private final StateTimer newsTimer;
	private final StateTimer newsPrivateTimer;
	private final StateTimer browsingTimer;
	/**
	 * registered covers the back-stack listener; tracking covers the event-bus registration.
	 */
	private boolean registered;
	private boolean tracking;
	private boolean newsVisible;
	private SessionState state = SessionState.UNKNOWN;
	private long timeInForeground;
	public final long sessionCreatedTs;
	public long sessionResumedTs;
	public long sessionPausedTs;
	public int flags;

	/**
	 * register runs onComplete at once, so the first state and its timer are set before the first
	 * save.
	 */
	SessionTimeTracker(SharedPreferences sharedPreferences) {
		this.newsTimer = new StateTimer(SessionState.NEWS_NORMAL);
		this.newsPrivateTimer = new StateTimer(SessionState.NEWS_PRIVATE);
		this.browsingTimer = new StateTimer(SessionState.BROWSING);
		this.preferences = sharedPreferences;
		this.sessionCreatedTs = System.currentTimeMillis();
		this.sessionResumedTs = this.sessionCreatedTs;
		register();
		saveToPreferences();
		StatsHolder.getInstance().recordSession();
	}

	/**
	 * The state is inferred from the first timer with a nonzero start time, checked in the order
	 * browsing, news, private news. If none is set, the state stays UNKNOWN. This constructor
	 * attaches no listeners.
	 */
	public SessionTimeTracker(SharedPreferences sharedPreferences, long timeInForeground, long newsTime, long newsStartedAt, long newsPrivateTime, long newsPrivateStartedAt, long browsingTime, long browsingStartedAt, long createdTs, long resumedTs, long pausedTs, int flags) {
		this.newsTimer = new StateTimer(SessionState.NEWS_NORMAL);
		this.newsPrivateTimer = new StateTimer(SessionState.NEWS_PRIVATE);
		this.browsingTimer = new StateTimer(SessionState.BROWSING);
		this.preferences = sharedPreferences;
		this.timeInForeground = timeInForeground;
		this.newsTimer.timeSpentMs = newsTime;
		this.newsTimer.startedAtMs = newsStartedAt;
		this.newsPrivateTimer.timeSpentMs = newsPrivateTime;
		this.newsPrivateTimer.startedAtMs = newsPrivateStartedAt;
		this.browsingTimer.timeSpentMs = browsingTime;
		this.browsingTimer.startedAtMs = browsingStartedAt;
		this.sessionCreatedTs = createdTs;
		this.sessionResumedTs = resumedTs;
		this.sessionPausedTs = pausedTs;
		this.flags = flags;
		if (browsingStartedAt > 0) {
			this.state = SessionState.BROWSING;
		} else if (newsStartedAt > 0) {
			this.state = SessionState.NEWS_NORMAL;
		} else if (newsPrivateStartedAt > 0) {
			this.state = SessionState.NEWS_PRIVATE;
		}
	}

	/**
	 * Folds the running interval into the old timer and stamps the new timer's start. Example:
	 * browsing started at 1000 with 500 already spent; switching at 4000 leaves 3500 spent and a
	 * start time of 0. Calls with the same state do nothing, so repeated events never restart a
	 * timer.
	 */
	private void setState(SessionState sessionState) {
		if (this.state != sessionState) {
			SessionState sessionState2 = this.state;
			this.state = sessionState;
			StateTimer previousTimer = getTimer(sessionState2);
			StateTimer nextTimer = getTimer(this.state);
			if (!(previousTimer == null || previousTimer.startedAtMs <= 0)) {
				previousTimer.timeSpentMs = (System.currentTimeMillis() - previousTimer.startedAtMs) + previousTimer.timeSpentMs;
				previousTimer.startedAtMs = 0;
			}
			if (nextTimer != null) {
				nextTimer.startedAtMs = System.currentTimeMillis();
			}
		}
	}

	private StateTimer getTimer(SessionState sessionState) {
		switch (sessionState) {
			case BROWSING:
				return this.browsingTimer;
			case NEWS_NORMAL:
				return this.newsTimer;
			case NEWS_PRIVATE:
				return this.newsPrivateTimer;
			default:
				return null;
		}
	}

	/**
	 * A browser fragment on top counts as browsing only for a tab with a nonempty URL that is
	 * neither interstitial nor a news page. Otherwise it counts as news if the tab is a news page,
	 * or shows the start page while news is visible. A news fragment on top always counts as news.
	 */
	private SessionState computeState() {
		if (isBrowsing()) {
			boolean z;
			boolean z2;
			Tab tab = AppContext.getTabManager().currentTab;
			if (tab == null || TextUtils.isEmpty(tab.getUrl()) || tab.isInterstitial() || tab.isNewsPage()) {
				z = false;
			} else {
				z = true;
			}
			if (z) {
				return SessionState.BROWSING;
			}
			tab = AppContext.getTabManager().currentTab;
			if (tab == null || !((this.newsVisible && tab.isShowingStartPage()) || tab.isNewsPage())) {
				z2 = false;
			} else {
				z2 = true;
			}
			if (z2) {
				return isPrivateTab() ? SessionState.NEWS_PRIVATE : SessionState.NEWS_NORMAL;
			}
		} else if (isNewsShown()) {
			return isPrivateTab() ? SessionState.NEWS_PRIVATE : SessionState.NEWS_NORMAL;
		}
		return SessionState.UNKNOWN;
	}

	private static boolean isPrivateTab() {
		Tab tab = AppContext.getTabManager().currentTab;
		return tab != null && tab.getMode() == BrowsingMode.Private;
	}

	private static boolean isBrowsing() {
		return AppContext.getBackStackTracker().getTopFragment() instanceof BrowserFragment;
	}

	private static boolean isNewsShown() {
		return AppContext.getBackStackTracker().getTopFragment() instanceof DelegateFragment;
	}

	@Override
	public final void onComplete() {
		// The bus is joined or left, and the state recomputed, only when this condition flips.
		// When it turns false, computeState yields UNKNOWN, which pauses the running timer.
		boolean z2 = isBrowsing() || isNewsShown();
		if (this.tracking != z2) {
			this.tracking = z2;
			if (this.tracking) {
				EventBus.register(this);
			} else {
				EventBus.unregister(this);
			}
			setState(computeState());
		}
	}

	@Subscribe
	public final void onTabStateEvent(StateEvent stateEvent) {
		setState(computeState());
	}

	@Subscribe
	public final void onTabSwitchEvent(TabSelectedEvent tabSelectedEvent) {
		setState(computeState());
	}

	@Subscribe
	public final void onNewsVisibilityChanged(NotificationState notificationState) {
		this.newsVisible = notificationState.visible;
		setState(computeState());
	}

	public final void register() {
		if (!this.registered) {
			this.registered = true;
			AppContext.getBackStackTracker().listeners.add(this);
			onComplete();
		}
	}

	public final void unregister() {
		if (this.registered) {
			this.registered = false;
			AppContext.getBackStackTracker().listeners.remove(this);
		}
	}

	/**
	 * Foreground time and the running timer are closed before the totals are read into the event.
	 */
	public final void endSession() {
		updateForegroundTime();
		setState(SessionState.UNKNOWN);
		EventBus.post(new SessionTimesEvent(this.timeInForeground, this.browsingTimer.timeSpentMs, this.newsTimer.timeSpentMs, this.newsPrivateTimer.timeSpentMs));
		release();
	}

	public final void release() {
		if (this.tracking) {
			EventBus.unregister(this);
		}
		unregister();
	}

	public final void updateForegroundTime() {
		this.timeInForeground += System.currentTimeMillis() - this.sessionResumedTs;
	}

	public final boolean isNewsFlagSet() {
		// Tests the flag bit with value 2.
		return (this.flags & 2) != 0;
	}

	public final void saveToPreferences() {
		// Start times are saved alongside spent times so that a restored session can continue a
		// running timer.
		this.preferences.edit().putLong("time_in_fg", this.timeInForeground).putLong("session_created_ts", this.sessionCreatedTs).putLong("session_resumed_ts", this.sessionResumedTs).putLong("session_paused_ts", this.sessionPausedTs).putInt("flags", this.flags).putLong("time_in_news", this.newsTimer.timeSpentMs).putLong("news_reading_started_ts", this.newsTimer.startedAtMs).putLong("time_in_news_private", this.newsPrivateTimer.timeSpentMs).putLong("news_reading_private_started_ts", this.newsPrivateTimer.startedAtMs).putLong("time_in_browsing", this.browsingTimer.timeSpentMs).putLong("browsing_started_ts", this.browsingTimer.startedAtMs).apply();
	}
}
