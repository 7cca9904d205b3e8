/*
 * Keeps this device's push registration in step with the signed-in facebook.com user and with the
 * push settings. The user ID comes from the c_user cookie of either the OBML cookie store or the
 * WebView, and a new user can trigger the auto-register sheet and re-registration. Register and
 * unregister run as chains of queued requests whose callbacks end in finishRequest.
 * registrationStatus lets only one chain run at a time, and a request made meanwhile waits in
 * pendingStatus until finishRequest starts it. scheduleNextUpdate stores a next_update time one
 * day ahead and posts delayed message 3 for the periodic token check.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.opera.android.notifications.FacebookPopup;
import com.opera.android.utilities.ShortcutManagerHelper;

import java.io.IOException;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PrivacyPolicy {

	public static final InfoKey defaultCookieSource = InfoKey.FACEBOOK_COOKIES;

	/**
	 * 30 seconds, that is 30,000 ms.
	 */
	public static final long retryIntervalMillis = TimeUnit.SECONDS.toMillis(30);

	/**
	 * Receives message 3, which startIfReady and scheduleNextUpdate post with a delay; the
	 * handling lives in HandlerCallback.
	 */
	final Handler messageHandler;
	private final Context context;
	/**
	 * java.net cookie store read by getUserIdCookie; getCookieManager hands it out only while OBML
	 * is the active source.
	 */
	final CookieManager cookieManager;
	private FcmTokenListener tokenListener;
	public FacebookSession session;
	/**
	 * Current push token; isReady, registerPush and unregisterPush all need it to be non-null.
	 */
	String fcmToken;
	/**
	 * Popup waiting to be shown. showAutoRegisterPopup takes it over and answers it through
	 * PopupResultCallback; DelayedPopupTask shows or cancels it otherwise.
	 */
	public ToggleItem2 pendingPopup;
	public boolean active = true;
	/**
	 * Delayed runnable tied to pendingPopup. showAutoRegisterPopup cancels it on UiThreads when it
	 * takes the popup, and DelayedPopupTask clears it when it runs.
	 */
	public Runnable pendingAction;
	/**
	 * Request in flight, or NONE when idle. Only tryChangeStatus sets a request here, and
	 * finishRequest resets it.
	 */
	RequestType registrationStatus = RequestType.NONE;
	/**
	 * Request asked for while another was in flight. Only the latest is kept, and finishRequest
	 * starts it afterwards.
	 */
	RequestType pendingStatus = RequestType.NONE;
	private RequestType lastStatus = RequestType.NONE;
	/**
	 * Set by cancelPendingRequest. Callbacks that see it finish without their next step, and
	 * finishRequest clears it.
	 */
	boolean pendingRequest;
	/**
	 * Run in order by registerWithSource after a new user ID is stored, for as long as a user
	 * stays set.
	 */
	final ArrayList<Runnable> pendingTasks = new ArrayList<>(1);
	/**
	 * startIfReady needs this flag, accountReady and a session before anything starts;
	 * accountReady also gates the auto-register sheet.
	 */
	boolean ready;
	boolean accountReady;
	/**
	 * Set once the auto-register sheet has been shown; it suppresses the debug success toast in
	 * onRegisterSuccess.
	 */
	boolean popupShown;
	boolean useWebViewCookies;
	/**
	 * Queued by applyCookies until the WebView is available. The cookie strings are replaced on
	 * each call, while deleted cookies accumulate.
	 */
	List<String> pendingCookieNames;
	List<HttpCookie> pendingCookies;
	/**
	 * Engine whose cookies supplied the current user ID, or null when there is none;
	 * getCookieManager chooses its store from this.
	 */
	private EngineType activeSource;
	/** The Facebook cookies that the server hands on, made once at the start. */
	public NotificationHelperDelegate delegate;

	/**
	 * Stored prefs below version 1 lose fb_push_reg and fcm_token, so the next refreshRegistration
	 * sees no registration and resends the token. The constructor then wires the handler, the
	 * WebView cookie listener and the push-token listener. A token the push manager already holds
	 * is delivered at once, before refresh asks for a new one.
	 */
	public PrivacyPolicy(Context context) {
		UiThreads.init();

		SharedPreferences prefs = AppInitializer.getPreferences(PrefName.FACEBOOK_NOTIFICATIONS);
		int version = prefs.getInt("version", 0);
		if (version <= 0) {
			SharedPreferences.Editor editor = prefs.edit();
			if (version <= 0) {
				editor.remove("fb_push_reg");
				editor.remove("fcm_token");
			}
			editor.putInt("version", 1);
			editor.apply();
		}

		messageHandler = new Handler(new HandlerCallback(this, (byte) 0));

		this.context = context;
		cookieManager = new CookieManager();
		WebViewAvailability.addListener(new AccountCookieListener(this));

		if (tokenListener == null) {
			tokenListener = new FcmTokenListener(this, (byte) 0);

			PushManager manager = AppContext.getLocationProvider();
			manager.addTokenListener(PushChannel.FACEBOOK, tokenListener);
			String token = manager.getToken(PushChannel.FACEBOOK);
			if (token != null) {
				tokenListener.onTokenChanged(token);
			}
			manager.refresh(PushChannel.FACEBOOK);
		}
	}

	/**
	 * Builds the session header value: the app ID tag, a semicolon, then the device ID inside dn(
	 * ). For device ID abc the result is ai(FACEBOOK_APP_ID);dn(abc).
	 */
	public static String getSessionParams() {
		String appIds = "ai(FACEBOOK_APP_ID)";
		String key = "dn(";
		String keyHash = FacebookUser.getDeviceId();
		String optVal = ")";
		return appIds + ";" + key + keyHash + optVal;
	}

	/**
	 * Rewrites cookie for the .facebook.com domain, with expires converted from seconds to
	 * milliseconds and negatives clamped to 0, then appends the cookie's own MaxAge. For example,
	 * expires 1700 gives 1,700,000 and expires -5 gives 0.
	 */
	static String toCookieString(HttpCookie cookie, long expires) {
		return new Cookie(cookie.getName(), cookie.getValue(), ".facebook.com", cookie.getPath(), cookie.getSecure(),
				Math.max(0L, expires) * 1000L, true).toString() + ";MaxAge=" + cookie.getMaxAge();
	}

	/**
	 * Ends the request in flight. The status goes back to idle, a register toast shows when
	 * succeed is true, and the cancel flag is cleared. Any request queued in pendingStatus then
	 * starts, and a SettingsEvent is posted. The queued value is cleared before registerPush or
	 * unregisterPush runs, so the follow-up claims the now-free slot.
	 */
	void finishRequest(RequestType path, boolean succeed) {
		registrationStatus = RequestType.NONE;
		lastStatus = succeed ? path : RequestType.NONE;

		if (succeed && path == RequestType.REGISTER) {
			int text = FacebookUser.isDebugEnabled()
					? R.string.fb_push_register_debug_1
					: R.string.fb_push_register_1;
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}

		pendingRequest = false;
		RequestType pendingStatus = this.pendingStatus;
		this.pendingStatus = RequestType.NONE;
		// run the request that was queued while this one was in flight
		if (pendingStatus == RequestType.REGISTER) {
			registerPush();
		} else if (pendingStatus == RequestType.UNREGISTER) {
			unregisterPush();
		}
		postRegistrationUpdate(false);
	}

	/**
	 * Passes url to the URL resolver unless the tab is private or closed.
	 */
	public static void openNotification(Tab tab, String url) {
		if (!isPrivateTab(tab)) {
			PrivacyManager manager = AppContext.getUrlResolver();
			manager.handleUrl(AppContext.getContext(), url);
		}
	}

	/**
	 * Adds the session value from getSessionParams to request as a header.
	 */
	static void addSessionHeader(HeaderEditor request) {
		request.addHeader("X-OperaMini-FB", getSessionParams());
	}

	/**
	 * Adopts the user ID found in engineType's cookies. A nonzero ID makes engineType the active
	 * source. An unchanged ID only retries the popup, while a new one is stored, may re-register
	 * and drains pendingTasks. A zero ID matters only when engineType is the active source and a
	 * user is set. The loop then retries with the other engine's cookies, and if those also give
	 * no ID, the user and the source are cleared. Example: OBML loses c_user while the WebView
	 * still has it, so the second pass makes the WebView active.
	 */
	private void registerWithSource(String userId, EngineType engineType, boolean reregister) {
		do {
			long userID = FacebookUser.parseUserId(userId);
			if (userID != 0) {
				activeSource = engineType;
				if (userID == FacebookUser.getUserId()) {
					showAutoRegisterPopup();
					return;
				}

				FacebookUser.setUserId(userID);
				showAutoRegisterPopup();

				if (reregister && isNotificationsAllowed()) {
					registerPush();
				}

				// Stops early if the user gets cleared, which leaves the remaining tasks queued.
				while (!pendingTasks.isEmpty() && hasActiveUser()) {
					pendingTasks.remove(0).run();
				}

				postRegistrationUpdate(false);
				return;
			}

			if (activeSource != engineType || FacebookUser.getUserId() == 0) {
				return;
			}

			// the active source lost its user: fall back to the other engine's cookies
			switch (engineType) {
				case OBML:
					engineType = EngineType.Webview;
					userId = getWebViewUserId();
					break;
				case Webview:
					engineType = EngineType.OBML;
					userId = getUserIdCookie();
					break;
				default:
					engineType = null;
					userId = null;
					break;
			}
		} while (FacebookUser.parseUserId(userId) != 0);
		FacebookUser.setUserId(0);
		activeSource = null;
		postRegistrationUpdate(false);
	}

	/**
	 * Page loads in a non-private WebView tab read the WebView user again and may re-register.
	 */
	void onTabLoaded(Tab tab) {
		if (!isPrivateTab(tab) && tab.getPageMode().engine == EngineType.Webview) {
			refreshWebview(true);
		}
	}

	/**
	 * With a java.net manager, each header it returns for url is copied only if it has exactly one
	 * value. Without a manager, the WebView's cookie string for url is used, but only once the
	 * WebView is available.
	 */
	void addCookieHeaders(HeaderEditor request, String url, CookieManager manager) {
		if (manager != null) {
			Map<String, List<String>> headers = new HashMap<>();
			try {
				headers = manager.get(new URI(url), headers);
			} catch (URISyntaxException e) {
				// malformed URL: no cookies are added
			} catch (IOException e) {
				// headers keeps its empty map here too, so no header is added.
				Log.e("FBNot", "IOException from cookie manager", e);
			}
			for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
				if (entry.getValue().size() == 1) {
					request.addHeader(entry.getKey(), entry.getValue().get(0));
				}
			}
		} else if (useWebViewCookies) {
			String cookie = android.webkit.CookieManager.getInstance().getCookie(url);
			if (!TextUtils.isEmpty(cookie)) {
				request.addHeader("cookie", cookie);
			}
		}
	}

	void applyCookies(List<String> cookies, List<HttpCookie> deletedCookies) {
		if (!useWebViewCookies) {
			// WebView not available yet: keep the cookies until it is
			if (pendingCookies != null) {
				// Deleted cookies from earlier calls are kept, while pendingCookieNames below
				// holds only the latest list.
				ArrayList<HttpCookie> merged = new ArrayList<>(pendingCookies.size() + deletedCookies.size());
				merged.addAll(pendingCookies);
				merged.addAll(deletedCookies);
				pendingCookies = merged;
			} else {
				pendingCookies = deletedCookies;
			}
			pendingCookieNames = cookies;
		} else {
			for (String cookie : cookies) {
				android.webkit.CookieManager.getInstance().setCookie("https://www.facebook.com/", cookie);
			}
			for (HttpCookie cookie : deletedCookies) {
				Cookie expired = new Cookie(cookie.getName(), "deleted", ".facebook.com", cookie.getPath(),
						cookie.getSecure(), 1L, true);
				android.webkit.CookieManager.getInstance()
						.setCookie("https://www.facebook.com/", expired.toString() + ";MaxAge=-1");
			}
		}
	}

	/**
	 * Returns true only when no request is in flight, after recording status and posting an
	 * update. A different request already in flight puts status in pendingStatus, replacing any
	 * earlier one. Asking for the request that is already running does nothing.
	 */
	private boolean tryChangeStatus(RequestType status) {
		boolean changed = false;
		if (registrationStatus != status) {
			if (registrationStatus == RequestType.NONE) {
				lastStatus = RequestType.NONE;
				registrationStatus = status;
				postRegistrationUpdate(false);
				changed = true;
			} else {
				this.pendingStatus = status;
			}
		}
		return changed;
	}

	/**
	 * Closed tabs count as private, so every caller skips them as well.
	 */
	static boolean isPrivateTab(Tab tab) {
		return tab.isClosed() || tab.getBrowsingMode() == BrowsingMode.Private;
	}

	/**
	 * A web view tab opened a Facebook page: the registration follows the web view's Facebook
	 * user, and the page's badge on the notification bar is cleared (openNotification, which
	 * refreshes the bar while it is on). Private and closed tabs change nothing.
	 */
	public static void recordVisit(Tab tab, String url) {
		if (tab != null && !isPrivateTab(tab)) {
			AppContext.getPrivacyPolicy().refreshWebview(false);
			openNotification(tab, url);
		}
	}

	final void refreshWebview(boolean reregister) {
		registerWithSource(getWebViewUserId(), EngineType.Webview, reregister);
	}

	public static boolean isPushAvailable() {
		return FacebookUser.isLoggedIn();
	}

	/**
	 * clicked is true only from setEnabled, marking updates the user caused.
	 */
	private static void postRegistrationUpdate(boolean clicked) {
		EventBus.post(new SettingsEvent(clicked));
	}

	/**
	 * Runs only when a session is set and both ready flags are true. It subscribes to events,
	 * resets the user ID to 0 and reads it again from both cookie stores. It then either runs the
	 * overdue daily update now, or posts message 3 for the remaining time and calls
	 * refreshRegistration. Example: next_update two hours ahead gives a delay of 7,200,000 ms.
	 */
	void startIfReady() {
		boolean updated = false;
		if (session != null && accountReady && ready) {
			EventBus.register(new FacebookEventObserver(this, (byte) 0));
			// Clearing the user first makes the cookie reads below adopt any ID they find as a new
			// user.
			FacebookUser.setUserId(0);
			SharedPreferences preferences = AppInitializer.getPreferences(PrefName.FACEBOOK_NOTIFICATIONS);
			if (preferences.contains("cookies")) {
				preferences.edit().remove("cookies").apply();
			}
			updateCookieOrder();
			long delay = AppInitializer.getPreferences(PrefName.FACEBOOK_NOTIFICATIONS).getLong("next_update", 0)
					- System.currentTimeMillis();
			if (delay <= 0) {
				scheduleNextUpdate();
				updated = true;
			} else {
				messageHandler.sendEmptyMessageDelayed(3, delay);
			}
			if (!updated) {
				refreshRegistration();
			}
		}
	}

	final void updateCookieOrder() {
		boolean useObml;
		switch (AppInitializer.getSettingsManager().getCompressionMode()) {
			case AUTO:
				useObml = AppContext.getCookieJar().getModeForUrl("https://www.facebook.com/") == CompressionMode2.OBML;
				break;
			case OBML:
				useObml = true;
				break;
			default:
				useObml = false;
				break;
		}
		if (useObml) {
			refreshWebview(false);
			refreshObml(false);
		} else {
			refreshObml(false);
			refreshWebview(false);
		}
	}

	/**
	 * Returns the value of the first c_user cookie in the OBML store, or null if there is none.
	 */
	private String getUserIdCookie() {
		List<HttpCookie> cookies = cookieManager.getCookieStore().getCookies();
		HttpCookie userIdCookie = null;
		Iterator<HttpCookie> iterator = cookies.iterator();
		HttpCookie cookie;

		while(true) {
			if (iterator.hasNext()) {
				cookie = iterator.next();
				if (!"c_user".equals(cookie.getName())) {
					continue;
				}
			} else {
				cookie = null;
			}

			if (cookie != null) {
				userIdCookie = cookie;
			}

			return userIdCookie != null ? userIdCookie.getValue() : null;
		}
	}

	/**
	 * Marks the request in flight as cancelled and drops any queued one, so callbacks stop at
	 * their next check. Idle state is left alone.
	 */
	void cancelPendingRequest() {
		if (registrationStatus != RequestType.NONE) {
			pendingRequest = true;
			pendingStatus = RequestType.NONE;
		}
	}

	private String getWebViewUserId() {
		String userId = null;
		if (useWebViewCookies) {
			android.webkit.CookieManager webviewCookieManager = android.webkit.CookieManager.getInstance();
			String origin = "https://www.facebook.com/";
			String cookie = webviewCookieManager.getCookie(origin);
			if (!TextUtils.isEmpty(cookie)) {
				userId = CookieUtils.getCookieValue(cookie, "c_user");
			}
		}
		return userId;
	}

	private static boolean isRegisteredPref() {
		return AppInitializer.getPreferences(PrefName.FACEBOOK_NOTIFICATIONS).getBoolean("fb_push_reg", false);
	}

	/**
	 * Registration needs a push token, a session, push allowed by either setting, and a nonzero
	 * user ID.
	 */
	final boolean isReady() {
		return fcmToken != null && session != null && isNotificationsAllowed() && hasActiveUser();
	}

	/**
	 * Starts only if ready and the slot is free. When the token saved under fcm_token equals the
	 * current one, the send step is skipped and the register request goes out directly. Otherwise
	 * the token is sent first and FcmTokenCallback continues.
	 */
	final void registerPush() {
		if (isReady() && tryChangeStatus(RequestType.REGISTER)) {
			SharedPreferences preferences = AppInitializer.getPreferences(PrefName.FACEBOOK_NOTIFICATIONS);
			String prefToken = preferences.getString("fcm_token", "");
			if (prefToken.equals(fcmToken)) {
				updateFcmToken();
			} else {
				String key = FacebookUser.getDeviceId();
				RequestHandle2 queue = AppInitializer.getRequestQueue();
				SendTokenRequest request = new SendTokenRequest(key, fcmToken);
				FcmTokenCallback callback = new FcmTokenCallback(this, preferences);
				JsonRequestCallback handler = new JsonRequestCallback(new RegistrationResponseHandler(callback));
				queue.setRequest(request.withCallback(handler));
			}
		}
	}

	final void refreshObml(boolean reregister) {
		registerWithSource(getUserIdCookie(), EngineType.OBML, reregister);
	}

	/**
	 * Returns the OBML store only while OBML is the active source; a WebView source or no source
	 * gives null.
	 */
	final CookieManager getCookieManager() {
		CookieManager manager = null;

		if (activeSource != null) {
			switch (activeSource) {
				case OBML:
					manager = cookieManager;
					break;
			}
		}

		return manager;
	}

	/**
	 * Sends the register request with the current token and the active source's cookie store, and
	 * FbPushRegisterCallback continues. If the state is no longer ready, the request finishes
	 * without the toast.
	 */
	final void updateFcmToken() {
		if (!isReady()) {
			finishRequest(RequestType.REGISTER, false);
		} else {
			String key = FacebookUser.getDeviceId();
			AppInitializer.getRequestQueue().setRequest(
					new RegisterRequest(this, context, key, fcmToken, getCookieManager()).withCallback(
							new FbPushRegisterCallback(this)));
		}
	}

	/**
	 * Stores fb_push_reg as true only if still ready. It then finishes with false, so no register
	 * toast follows the debug one.
	 */
	final void onRegisterSuccess() {
		if (isReady()) {
			AppInitializer.getPreferences(PrefName.FACEBOOK_NOTIFICATIONS).edit().putBoolean("fb_push_reg", true).apply();
			if (!popupShown && FacebookUser.isDebugEnabled()) {
				Toast.makeText(context, context.getString(R.string.fb_push_register_success_debug_1), Toast.LENGTH_SHORT).show();
			}
		}

		finishRequest(RequestType.REGISTER, false);
	}

	/**
	 * Unregisters only with a token, a session and a token previously saved under fcm_token.
	 * Unlike registerPush, it needs neither a user nor either push setting.
	 */
	final void unregisterPush() {
		if (fcmToken != null && session != null
				&& AppInitializer.getPreferences(PrefName.FACEBOOK_NOTIFICATIONS).getString("fcm_token", null) != null
				&& tryChangeStatus(RequestType.UNREGISTER)) {
			UnregisterRequest request = new UnregisterRequest(this, fcmToken, getCookieManager());
			AppInitializer.getRequestQueue().setRequest(request.withCallback(new FbPushUnregisterCallback(this)));
		}
	}

	final void onUnregisterSuccess() {
		AppInitializer.getPreferences(PrefName.FACEBOOK_NOTIFICATIONS).edit().putBoolean("fb_push_reg", false).apply();
		finishRequest(RequestType.UNREGISTER, false);
	}

	@ClassRetention
	private static String[] getAppIds() {
		return new String[]{"FACEBOOK_APP_ID", FacebookUser.getDeviceId()};
	}

	/**
	 * Push counts as allowed if either the push setting or the PrivacyManager setting is on.
	 */
	private static boolean isNotificationsAllowed() {
		return isPushEnabled() || PrivacyManager.isEnabled();
	}

	/**
	 * The sheet shows only while auto_register is still true, the account is ready, a user is
	 * logged in, and the active tab shows a facebook.com URL with scheduler flag 524288 set.
	 * Showing it clears auto_register, so it appears at most once.
	 */
	private void showAutoRegisterPopup() {
		SharedPreferences preferences = AppInitializer.getPreferences(PrefName.FACEBOOK_NOTIFICATIONS);
		if (preferences.getBoolean("auto_register", true) && accountReady && FacebookUser.isLoggedIn()) {
			Tab tab = AppContext.getTabManager().activeTab;

			boolean accepted = false;
			if (tab != null && UrlUtils.isFacebookUrl(tab.getUrl())
					&& TaskScheduler.isFlagSet(524288)) {
				// With flag 16 set, the PrivacyManager default is turned on, and it is applied
				// only if that changes the effective state.
				boolean contains = ((DiscoverSettings) DiscoverCategoriesSetting.getInstance().getValue()).hasFlag(16);
				if (contains) {
					PrivacyManager manager = AppContext.getUrlResolver();
					boolean enabled = PrivacyManager.isEnabled();
					PrivacyManager.getPreferences().edit().putBoolean("default_enabled", true).apply();
					if (PrivacyManager.isEnabled() != enabled) {
						manager.applyEnabled(!enabled);
					}
				}

				// A queued popup is taken over: its result reaches its callback through
				// PopupResultCallback. Its delayed task is cancelled so DelayedPopupTask cannot
				// also show it.
				PopupResultCallback callback = null;
				if (pendingPopup != null) {
					final ToggleItem2 source = pendingPopup;
					pendingPopup = null;
					callback = new PopupResultCallback(this, source);
					if (pendingAction != null) {
						UiThreads.cancel(pendingAction);
						pendingAction = null;
					}
				}

				boolean hasHomeScreenShortcut = ShortcutManagerHelper.isPinShortcutSupported();
				((TabImpl) tab).navigationHost.showSheet(tab,
						FacebookPopup.createPopup(contains, callback, hasHomeScreenShortcut));
				accepted = true;
			}
			if (accepted) {
				popupShown = true;
				preferences.edit().putBoolean("auto_register", false).apply();
			}
		}
	}

	/**
	 * The token is refreshed only when no message has arrived for 12 hours and the token was sent
	 * 48 or more hours ago, with a user set. Then registration reruns, or unregistration if push
	 * is now off. Example: last message 13 h ago and token sent 50 h ago gives a re-register. In
	 * every case next_update moves a day ahead.
	 */
	final void scheduleNextUpdate() {
		SharedPreferences preferences = AppInitializer.getPreferences(PrefName.FACEBOOK_NOTIFICATIONS);
		long currentTime = System.currentTimeMillis();

		SharedPreferences prefsFb = AppContext.getPreferences(PrefName.FACEBOOK_NOTIFICATIONS);
		long lastMessageTime = prefsFb.getLong("last_message_time", 0);
		if (currentTime - lastMessageTime >= TimeUnit.HOURS.toMillis(12)) {
			long fcmTokenTime = preferences.getLong("fcm_token_time", 0);
			if (currentTime - fcmTokenTime >= TimeUnit.HOURS.toMillis(48)
					&& hasActiveUser()) {
				if (isNotificationsAllowed()) {
					// Removing fcm_token makes registerPush send the token again before it
					// registers.
					preferences.edit().remove("fcm_token").remove("fcm_token_time").apply();

					registerPush();
				} else {
					unregisterPush();
				}
			}
		}

		long interval = TimeUnit.DAYS.toMillis(1);
		preferences.edit().putLong("next_update", currentTime + interval).apply();
		messageHandler.sendEmptyMessageDelayed(3, interval);
	}

	/**
	 * The user's push setting that setEnabled stores; on until turned off.
	 */
	public static boolean isPushEnabled() {
		return AppContext.getPreferences(PrefName.FACEBOOK_NOTIFICATIONS).getBoolean("enabled", true);
	}

	/**
	 * Stores the value only when it changes, then brings the registration in line and posts a
	 * user-caused update; the current value does nothing.
	 */
	public final void setEnabled(boolean enabled) {
		SharedPreferences prefs = AppContext.getPreferences(PrefName.FACEBOOK_NOTIFICATIONS);

		boolean changed = false;
		if (prefs.getBoolean("enabled", true) != enabled) {
			prefs.edit().putBoolean("enabled", enabled).apply();
			changed = true;
		}
		if (changed) {
			refreshRegistration();
			postRegistrationUpdate(true);
		}
	}

	/**
	 * Registers if push is allowed and fb_push_reg is not true, and unregisters if push is not
	 * allowed and it is true; otherwise does nothing.
	 */
	final void refreshRegistration() {
		if (isNotificationsAllowed()) {
			if (!isRegisteredPref()) {
				registerPush();
			}
		} else if (isRegisteredPref()) {
			unregisterPush();
		}
	}

	public final boolean isIdle() {
		return registrationStatus == RequestType.NONE;
	}

	/**
	 * True once fb_push_reg has been written at all, whether true or false; isRegisteredPref reads
	 * its value instead.
	 */
	public static boolean isRegistered() {
		return AppInitializer.getPreferences(PrefName.FACEBOOK_NOTIFICATIONS).contains("fb_push_reg");
	}

	public static boolean hasActiveUser() {
		return FacebookUser.getUserId() != 0;
	}
}
