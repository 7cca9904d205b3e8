/*
 * Drives the browser session through the activity lifecycle. onStart restores tabs once, routes
 * queued launch intents, and may reset a session after a long absence. It then resumes feeds,
 * sync, stats and navigation and posts a SessionStartInfo. onPause records the pause time and
 * stops those services, and onResume reports the pause length to feeds and stats loggers. Until
 * onInitialized runs, onStart only sets restoreDeferred and onResume only sets resumeDeferred, and
 * onInitialized replays them as a start followed by a resume.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.opera.android.sync.NativeSyncManager;
import com.opera.android.turbo.TurboProxy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class SessionRestoreManager {
	final BrowserActivity activity;
	/**
	 * When true, the launch intent is neither queued nor put in the event, and ensureStartPage is
	 * skipped.
	 */
	boolean isRestart;
	/**
	 * Launch intents waiting for an active start, where they are turned into actions and the list
	 * is cleared.
	 */
	final List<Intent> pendingIntents;
	/**
	 * Fragment transitions applied in order and cleared by openPendingTabs.
	 */
	final List<FragmentTransition> pendingTabs;
	/**
	 * Set by the first start that restores and never cleared here, so the restore block runs once
	 * per instance.
	 */
	private boolean started;
	/**
	 * Each run calls saveSession, which posts this runnable again three hours later. A run while
	 * paused does nothing, so the chain stops until saveSession is next called.
	 */
	final Runnable periodicSaver = new Runnable() {
		@Override public final void run() {
			if (!isPaused) {
				long now = System.currentTimeMillis();
				saveSession(now, now);
			}
		}
	};
	/**
	 * The tab that was current after restore; it is held only within one onStart and set to null
	 * once selected or opened.
	 */
	private Tab restoredTab;
	boolean initialized;
	/**
	 * When set, the next active start clears it and shows the session manager's last tab, if there
	 * is one.
	 */
	boolean startupPending;
	boolean hasRestoredTabs;
	boolean isPaused = true;
	boolean stopped = true;
	/**
	 * Subtracted from the current uptime in onResume to get the length of the pause.
	 */
	long pauseUptime;
	boolean resumeDeferred;
	boolean restoreDeferred;
	long sessionStartTime;

	protected SessionRestoreManager(BrowserActivity activity) {
		this.activity = activity;
		pendingIntents = new LinkedList<Intent>();
		pendingTabs = new LinkedList<FragmentTransition>();
	}

	/**
	 * Each queued intent becomes an action through the intent router, and intents it returns null
	 * for are dropped. The queue is emptied, so each intent is acted on at most once.
	 */
	private List<Action> collectPendingTabs() {
		List<Action> actions = new ArrayList<Action>();
		for (Intent intent : pendingIntents) {
			Action action = activity.intentRouter.createAction(intent);
			if (action != null) {
				actions.add(action);
			}
		}
		pendingIntents.clear();
		return actions;
	}

	private void openPendingTabs() {
		for (FragmentTransition transaction : pendingTabs) {
			BrowserActivity.applyFragmentTransition(activity, transaction);
		}
		pendingTabs.clear();
	}

	/**
	 * True only after onInitialized and a start that restored.
	 */
	public final boolean isSessionActive() {
		return initialized && started;
	}

	final void ensureStartPage() {
		Tab tab = activity.tabManager.currentTab();
		String url = tab != null ? tab.getUrl() : "";
		// With no current tab the URL is empty, so the start page is opened; it is also opened
		// whenever restored tabs were flagged.
		if (!hasRestoredTabs && url.startsWith("operaui://startpage")) {
			// The current tab already shows the start page.
			return;
		}

		BrowserActivity.openStartPage(activity);
	}

	/**
	 * Increments the stored session counter and posts a SessionStartEvent carrying it, so a stored
	 * 4 becomes 5 and the event carries 5.
	 */
	final void saveSession(long pausedTime, long now) {
		SharedPreferences prefs = AppContext.getPreferences(PrefName.SESSION_RESTORE);
		int sessionCounter = prefs.getInt("session.counter", 0);
		prefs.edit().putInt("session.counter", ++sessionCounter).apply();
		// Cancelling before re-posting keeps at most one pending periodicSaver.
		UiThreads.cancel(periodicSaver);
		// The previous session ended at the pause; the new one starts now.
		EventBus.post(new SessionStartEvent(pausedTime, now, sessionCounter));
		UiThreads.postDelayed(periodicSaver, TimeUnit.HOURS.toMillis(3));
	}

	/**
	 * The start of the app is far enough (the tab model is loaded and the proxy made) for the
	 * session: a start that onStart deferred (or that onResume deferred with the resume) runs
	 * now, then the deferred resume.
	 */
	final void onInitialized() {
		initialized = true;
		// stopped must be false before onStart, or its restore guard fails.
		stopped = false;
		// The deferred resume is copied and cleared first, so an onResume that runs now starts
		// from a clear flag.
		boolean resume = resumeDeferred;
		resumeDeferred = false;
		if (restoreDeferred || resume) {
			onStart();
		}
		if (resume) {
			onResume();
		}
	}

	public final void onStart() {
		// Cleared first, so the restore guard depends only on initialized, stopped and started.
		isPaused = false;

		boolean restored = false;

		if (initialized && !isPaused && !stopped && !started) {
			started = true;

			TabManager2 sessionManager = AppContext.getSessionManager();
			String startPageUrl = BrowserActivity.startPageUrl();
			Tab tab;
			// An enabled session manager's current tab is used as it is; otherwise the saved
			// session is loaded using the phase records below.
			if (sessionManager.sessionEnabled) {
				tab = sessionManager.currentTab;
			} else {
				SessionRestore sessionPhases = sessionManager.session;
				sessionPhases.currentUrl = startPageUrl;
				sessionPhases.preferences = AppContext.getPreferences(PrefName.SESSION_RESTORE);
				// The phases stored by the last run and the run before it show where each of those
				// runs stopped.
				sessionPhases.initialPhase = sessionPhases.getPhase("phase");
				sessionPhases.pendingPhase = sessionPhases.getPhase("previous_phase");

				if (!SessionRestore.isNotRunning(sessionPhases.initialPhase)) {
					if (!SessionRestore.isNotRunning(sessionPhases.pendingPhase)) {
						Log.e("SessionRestore", "Opera does not seem to have exited cleanly the last two times. " +
								"Previous time exit occured during phase " + sessionPhases.initialPhase +
								" and before that during " + sessionPhases.pendingPhase);
					} else {
						Log.e("SessionRestore", "Opera does not seem to have exited cleanly last time. " +
								"Previous time exit occured during phase " + sessionPhases.initialPhase);
					}
				}

				boolean discardSession = false;
				// The session is discarded when both of the last two runs stopped while loading,
				// or when shouldDiscardSession says so.
				if (SessionRestore.isLoadingPhase(sessionPhases.initialPhase) && SessionRestore.isLoadingPhase(sessionPhases.pendingPhase)) {
					Log.e("SessionRestore", "Discarding state because loading state failed twice in a row.");
					discardSession = true;
				}
				if (sessionPhases.shouldDiscardSession()) {
					discardSession = true;
				}
				if (discardSession) {
					sessionPhases.context.deleteFile("appstate.bin");
				}

				if (discardSession) {
					boolean migrate = MigrationPrefs.needsMigration(DataType.TABS);
					// After a discard, the phase becomes DESERIALIZE only if tabs still need
					// migrating, and loadState then runs without the legacy file; otherwise it
					// goes straight to RUNNING.
					sessionPhases.phase = migrate ? SessionPhase.DESERIALIZE : SessionPhase.RUNNING;
					sessionPhases.preferences.edit()
							.remove("discard_session_at_startup")
							.putInt("phase", sessionPhases.phase.ordinal())
							.remove("previous_phase")
							.apply();
					if (migrate) {
						sessionPhases.loadState(false, true);
					}
				} else {
					// Otherwise the old phase is moved to previous_phase and DESERIALIZE is
					// written before loading, so a crash while loading leaves DESERIALIZE stored
					// for the next start to find.
					sessionPhases.preferences.edit()
							.putInt("previous_phase", sessionPhases.initialPhase.ordinal())
							.putInt("phase", SessionPhase.DESERIALIZE.ordinal())
							.apply();
					sessionPhases.phase = SessionPhase.DESERIALIZE;
					// The legacy loader is used only when the old state file still exists.
					boolean legacy = sessionPhases.context.getFileStreamPath("appstate.bin").exists();
					boolean migrate = MigrationPrefs.needsMigration(DataType.TABS);
					sessionPhases.loadState(legacy, migrate);
				}
				sessionPhases.setPhase(SessionPhase.RUNNING);
				// Once enabled, later starts take the current tab directly and skip the phase
				// handling.
				sessionManager.sessionEnabled = true;

				tab = sessionManager.currentTab;
			}

			restoredTab = tab;

			restored = true;

			if (!isRestart) {
				// Queue the launch intent unless it was relaunched from history.
				Intent intent = activity.getIntent();
				// The bit test drops an intent relaunched from history: with that flag set the AND
				// is nonzero.
				if (intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
					if (!TextUtils.isEmpty(IntentRouter.getDataUrl(intent))) {
						// The intent carries a URL; remember the restored tab for it.
						activity.initialTab = restoredTab;
						hasRestoredTabs = true;
					}
					// The launch intent goes to the front, so it becomes an action before any
					// intents queued earlier.
					pendingIntents.add(0, intent);
				}
			}
		}

		// Runs on every start once the session is active, not only on the start that restored;
		// otherwise the start is only recorded in restoreDeferred.
		if (isSessionActive()) {
			ImageLoaderManager.init();

			// Send a session event.
			SessionStartInfo event = new SessionStartInfo((byte) 0);
			event.fromRestore = restored;
			if (restored) {
				event.intent = isRestart ? null : activity.getIntent();
			} else {
				// Without a restore, the event carries the last queued intent, or null when none
				// is queued.
				event.intent = pendingIntents.isEmpty() ? null : pendingIntents.get(pendingIntents.size() - 1);
			}

			List<Action> pendingActions = collectPendingTabs();

			if (restored) {
				// Queued actions count as tabs to restore.
				hasRestoredTabs |= !pendingActions.isEmpty();
			}

			// && binds tighter than ||, so this is (restored && hasRestoredTabs) || there are
			// queued actions.
			event.hasTabsToRestore = restored && hasRestoredTabs || !pendingActions.isEmpty();

			SharedPreferences preferences = AppContext.getPreferences(PrefName.SESSION_RESTORE);
			long now = System.currentTimeMillis();
			long pausedTime = preferences.getLong("session.pause.time", -1);
			// Without a stored pause time, pauseDuration is -1 and the pause time becomes now, so
			// delta is 0.
			event.pauseDuration = pausedTime != -1 ? now - pausedTime : -1;
			if (pausedTime < 0) {
				pausedTime = now;
			}
			// For example, a pause at 10:00 and a start at 10:45 give 2,700,000 ms, so delta is 45
			// minutes.
			long delta = TimeUnit.MILLISECONDS.toMinutes(now - pausedTime);

			if (!event.hasTabsToRestore && delta >= Features.getSessionTimeoutMinutes()) {
				// User has been away long and there are no tabs to restore.
				preferences.edit().remove("session.pause.time").apply();

				Tab tab = restored ? restoredTab : activity.tabManager.currentTab();
				// The reset happens only when the current tab is not a UI page; every UI-page tab
				// is then closed, iterating over a copy because closeTab changes the tab list.
				if (tab == null || !UrlUtils.isOperaUiUrl(tab.getUrl())) {

					for (Tab t : new ArrayList<Tab>(activity.tabManager.allTabs())) {
						if (UrlUtils.isOperaUiUrl(t.getUrl())) {
							activity.tabManager.closeTab(t);
						}
					}

					EventBus.post(new SessionResetEvent((byte) 0));
					event.sessionReset = true;
					event.startPageShown = true;
				}
			}

			// Open the HOME page if no tabs exist.
			if ((restored ? activity.getBrowserFragment().attachTabs() :
					AppContext.getSessionManager().getTabCount() > 0)
					&& !event.sessionReset) {
				// When restoring, attachTabs decides whether tabs exist; otherwise the session
				// manager's tab count decides. The restored tab is selected unless the session was
				// reset.
				if (restored) {
					// Select the restored tab.
					activity.tabManager.selectTab(restoredTab);
				}
			} else {
				// No tabs to show or the session has been reset: open the start page.
				Tab tab = restored ? restoredTab : activity.tabManager.currentTab();
				// The start page opens in the restored or current tab.
				activity.openUrl(BrowsingMode.Default, tab, BrowserActivity.startPageUrl(), OpenSource.UiLink);
			}
			restoredTab = null;

			// A recreated activity (isRestart) goes on with the tab it showed (selected above).
			if (restored && !isRestart) {
				// Only a fresh launch is checked for a start page; a recreated activity keeps the
				// tab selected above.
				ensureStartPage();
			}

			if (startupPending) {
				startupPending = false;
				if (AppContext.getSessionManager().lastTab != null) {
					BrowserActivity.showTab(activity, AppContext.getSessionManager().lastTab);
				}
			}

			for (Action pendingAction : pendingActions) {
				// Queued actions run after the restored or start-page tab is in place.
				pendingAction.execute();
			}

			TurboProxy proxy = TurboManager.getInstance().proxy;
			if (proxy != null) {
				// The proxy is stopped on start, while onPause only clears its running flag.
				proxy.stop();
			}

			activity.startPage.pageState.lifecycle.resume();
			NetworkStateNotifier.start();

			AccountState accountState = AppContext.getAccountState();
			if (AccountState.isLoggedIn()) {
				accountState.requestUpdate();
			}
			// Out of local mode, sync pushes go to the native side again through the push listener.
			accountState.localMode = false;
			SyncUpdateTask updateTask = accountState.updateTask;
			// The push listener is set only when no update task is scheduled and the scheduler
			// flag is enabled.
			if (!updateTask.scheduled && TaskScheduler.isFlagEnabled(1025)) {
				SyncPushManager.setListener(AppContext.getContext(), AccountState.getCallbacks(accountState));
			}

			AdsRouter feedManager = AppContext.getFeedManager();
			// The feeds are resumed here and stopped again in onPause.
			feedManager.connectivity.resume();
			if (feedManager.discover != null) feedManager.discover.onStart();
			if (feedManager.newsFeed != null) feedManager.newsFeed.onStart();

			AppContext.getStatsRecorder().start();

			PrivateTabsNotifier privateNotifier = AppContext.getPrivateTabsNotifier();
			// The private-tabs listener is added on each active start and removed in onPause.
			AppContext.getSessionManager().addListener(privateNotifier);

			openPendingTabs();

			AppContext.getNetworkPolicy().setEnabled(false);

			NavigationHelper navigationHelper = activity.navigationHelper;
			// Resumed only if paused, matching the guard in onPause, so the controller's pause and
			// resume calls stay paired.
			if (navigationHelper.paused) {
				navigationHelper.paused = false;
				navigationHelper.controller.resume();
				navigationHelper.refresh();
			}

			// A new session event is posted only after a restore or an absence of at least 5
			// minutes, so a 3-minute pause without a restore posts none and leaves the periodic
			// saver as it was.
			if (restored || delta >= 5) {
				saveSession(pausedTime, now);
			}

			if (!event.sessionReset) {
				// Without a reset, startPageShown reflects the current tab, which must exist here.
				event.startPageShown = UrlUtils.isStartPage(activity.tabManager.currentTab().getUrl());
			}
			EventBus.post(event);

			DefaultBrowserManager browserHelper = activity.defaultBrowserHelper;
			boolean showPrompt = !event.hasTabsToRestore && activity.isReady();
			// A pending default-browser event is filled in and posted once, and then the pending
			// dialog type is acted on.
			if (browserHelper.eventListener.hasPendingEvent) {
				DefaultDialogType request = DefaultBrowserManager.getPendingDialogType();
				boolean isDefault = AppContext.getContext().getPackageName().equals(browserHelper.defaultBrowserPackage);
				DefaultBrowserEventListener reporter = browserHelper.eventListener;
				boolean userInitiated = browserHelper.dialogPending;
				if (reporter.pendingEvent != null) {
					reporter.pendingEvent.defaultChanged = userInitiated;
					reporter.pendingEvent.noDefault = !DefaultBrowserManager.canResolveBrowserIntent();
					reporter.pendingEvent.defaultSetToApp = isDefault;
					DefaultBrowserEventListener.fillAndPostEvent(reporter.pendingEvent);
					reporter.pendingEvent = null;
					reporter.hasPendingEvent = false;
				}
				switch (request) {
					case AutomaticSetDefault:
						// An automatic request is handled as a request from settings.
						request = DefaultDialogType.SettingsSetDefault;
						// fall through
					case SettingsSetDefault:
						// If a browser intent resolves, the app settings for the current default
						// open when this app is not the default, or a toast is shown after 200 ms
						// when it is; if none resolves, a dialog request is posted.
						if (DefaultBrowserManager.canResolveBrowserIntent()) {
							if (!isDefault) {
								DefaultBrowserManager.openAppSettings(browserHelper.defaultBrowserPackage);
								break;
							}
							UiThreads.postDelayed(new DefaultBrowserToastRunnable(browserHelper), 200);
							break;
						}
						EventBus.post(DefaultBrowserManager.createDialogRequest(request));
						break;
					case ClearDefault:
						// When no browser intent resolves, a clear-default request becomes a
						// settings request and is saved as such.
						if (!DefaultBrowserManager.canResolveBrowserIntent()) {
							request = DefaultDialogType.SettingsSetDefault;
							DefaultBrowserManager.saveDialogType(DefaultDialogType.SettingsSetDefault);
						}
						EventBus.post(DefaultBrowserManager.createDialogRequest(request));
						break;
					default:
						break;
				}
				browserHelper.dialogPending = false;
			} else {
				if (showPrompt && browserHelper.promptChecked) {
					// The prompt needs fewer than 4 earlier showings, a default that is not a
					// known browser, at least 2 days since the last showing (or no showing yet),
					// and Android below M or no resolvable browser intent. It also needs
					// (readyCount - 3) % 7 == 0, which holds for counts 3, 10 and 17; a count of 1
					// gives -2 and fails.
					boolean underLimit = browserHelper.showedTimes < 4;
					long daysSinceShown = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()
							- DefaultBrowserManager.prefs.getLong("dbp_shown_last_date", 0));
					// Show the default browser prompt at most a few times, spaced out over app starts.
					if (!browserHelper.handled && underLimit
							&& !DefaultBrowserManager.KNOWN_BROWSER_PACKAGES.contains(browserHelper.defaultBrowserPackage)
							&& (daysSinceShown >= 2 || browserHelper.showedTimes == 0)
							&& (browserHelper.readyCount - 3) % 7 == 0
							&& (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !DefaultBrowserManager.canResolveBrowserIntent())) {
						browserHelper.showedTimes++;
						DefaultBrowserManager.prefs.edit()
								.putInt("dbp_showed_times", browserHelper.showedTimes)
								.putLong("dbp_shown_last_date", System.currentTimeMillis())
								.apply();
						DefaultBrowserManager.setFromSettings(false);
						DefaultBrowserManager.showDialog(DefaultDialogType.AutomaticSetDefault);
					}
				}
				// The prompt check is cleared whether or not the prompt was shown.
				browserHelper.promptChecked = false;
			}

			AppContext.getStartupState().sessionReady = true;
		} else {
			// A start before the session is active is replayed by onInitialized.
			restoreDeferred = true;
		}

		if (restored) {
			// Posted 500 ms later, with hasRestoredTabs read when the runnable runs.
			UiThreads.postDelayed(new Runnable() {
				@Override public void run() {
					Intent intent = activity.getIntent();
					EventBus.post(new StartupIntentEvent(hasRestoredTabs, intent, activity));
				}
			}, 500);

			if (activity.tabBar != null) {
				// Tabs added from now on are animated into the tab bar; the restored ones were not.
				activity.tabBar.animated = true;
			}
		}
	}

	public final void onPause() {
		// The pause time is stored on every pause, even before the session is active, so the next
		// start measures its delta from it.
		AppContext.getPreferences(PrefName.SESSION_RESTORE)
				.edit()
				.putLong("session.pause.time", System.currentTimeMillis())
				.apply();
		if (isSessionActive()) {
			NavigationHelper navigationHelper = activity.navigationHelper;
			if (!navigationHelper.paused) {
				navigationHelper.paused = true;
				navigationHelper.controller.pause();
			}
			AppContext.getSyncEngine().pause();
			AppContext.getTabSyncer().pause();

			AccountState accountState = AppContext.getAccountState();
			// Native sync state is flushed before local mode is switched on.
			NativeSyncManager.flush();
			accountState.localMode = true;
			// Pushes that come while paused are kept in the push file.
			SyncUpdateTask.cancelUpdates();

			TabCallback snapshot = AppContext.getSessionManager().tabCallback;
			// A pending background save of the tab session is cancelled and written now, so the
			// session is not lost if the process dies while paused.
			if (snapshot.saveTask != null) {
				snapshot.save(true);
			}

			AdsRouter feedManager = AppContext.getFeedManager();

			ConnectivityMonitor connectivity = feedManager.connectivity;
			if (connectivity.active) {
				connectivity.active = false;
				// Iterating over a copy lets a listener unregister during its callback without
				// changing the set being walked.
				for (AppForegroundListener l : new HashSet<AppForegroundListener>(connectivity.visibilityListeners)) {
					l.onVisibilityChanged(false);
				}
			}

			for (Map.Entry<String, PagedArticleLoader> entry : feedManager.feeds.entrySet()) {
				entry.getValue().scheduler.stop();
			}

			if (feedManager.discover != null) feedManager.discover.onStop();
			if (feedManager.newsFeed != null) feedManager.newsFeed.onStop();

			AppContext.getStatsRecorder().stop();

			PrivateTabsNotifier privateNotifier = AppContext.getPrivateTabsNotifier();
			AppContext.getSessionManager().removeListener(privateNotifier);

			PageState pageState = activity.startPage.pageState;
			pageState.lifecycle.pause();
			// The start page state is written only when it is dirty.
			if (pageState.dirty) {
				pageState.flush();
			}

			ReportingClient.get().flush();

			NetworkStateNotifier.stop();

			DefaultBrowserManager browserHelper = activity.defaultBrowserHelper;
			// The ready count is written only when it differs from the stored value.
			if (DefaultBrowserManager.prefs.getInt("dbp_application_ready_count", 0) != browserHelper.readyCount) {
				DefaultBrowserManager.prefs.edit()
						.putInt("dbp_application_ready_count", browserHelper.readyCount)
						.apply();
			}

			TurboProxy proxy = TurboManager.getInstance().proxy;
			if (proxy != null) {
				proxy.running = false;
			}

			AppContext.getStartupState().sessionReady = false;
		} else {
			// A pause before the session is active cancels a deferred start.
			restoreDeferred = false;
		}

		// Set last, so periodicSaver does nothing from now on, until the next start.
		isPaused = true;

		// Posted on every pause; it evicts the least recently used replay player, if the cache
		// exists.
		UiThreads.post(ProfileFlushTask.INSTANCE);
	}

	public final void onResume() {
		if (isSessionActive()) {
			long now = SystemClock.uptimeMillis();
			// Uptime is used, so wall-clock changes do not affect the result; for example,
			// pauseUptime 10,000 and now 70,000 give a pause of 60,000 ms.
			long duration = now - pauseUptime;
			AdsRouter feedManager = AppContext.getFeedManager();

			if (feedManager.discover != null) feedManager.discover.onProgress(sessionStartTime, duration);
			if (feedManager.newsFeed != null) feedManager.newsFeed.onProgress(sessionStartTime, duration);

			AppContext.getStatsRecorder().record();

			if (UsageStatsController.instance != null) {
				// The stats loggers that measure time get the length of the pause.
				for (BaseLogger logger : UsageStatsController.instance.listeners) {
					if (logger instanceof DurationListener) {
						((DurationListener) logger).onDuration(duration);
					}
				}
			}
		} else {
			// The resume is deferred; restoreDeferred is cleared because onInitialized calls
			// onStart for a deferred resume anyway.
			resumeDeferred = true;
			restoreDeferred = false;
		}
		stopped = true;
	}
}
