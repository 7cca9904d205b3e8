/*
 * Resolves the signed-in user's info for queued callers through a chain of asynchronous steps: an
 * accounts token from Accounts, a device session from DeviceIdLoader, then either a cached account
 * from AccountPrefs or a login request. requestUserInfo queues a callback with a timeout and calls
 * syncAccount. On each call, syncAccount starts the first missing step and returns, and
 * onTokenReceived, onValueChanged and the logout callback call it again once that step is done.
 * notifyCallbacks and notifyFailure empty the whole queue at once. loginPending and logoutPending
 * stop syncAccount from sending a second request while one is in flight.
 */
package unnamed;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.opera.android.news.newsfeed.Accounts;
import com.opera.android.news.newsfeed.AccountsToken;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginController implements ValueObserver<DeviceIdRequest>, AccountsTokenListener {

	private static final String TAG = LoginController.class.getSimpleName();
	static final AccountType DEFAULT_TYPE = AccountType.OPERA;
	final AccountPrefs prefs = new AccountPrefs();
	/**
	 * Fifteen seconds, measured with elapsedRealtime, from when a callback is queued until
	 * CallbackTimeoutTask fails it.
	 */
	static final long TIMEOUT = TimeUnit.SECONDS.toMillis(15);
	private final ApiFactory environment;
	private final CallbackQueue callbackQueue = new CallbackQueue();
	private final DeviceIdLoader sessionManager;
	/**
	 * Replaced by onValueChanged; when it is null, syncAccount asks for a session and waits.
	 */
	private DeviceIdRequest session;
	/**
	 * Created lazily for the current session and dropped whenever the session changes.
	 */
	private AccountClient client;
	public AccountsToken accountsToken;
	public Accounts accounts;
	boolean logoutPending, loginPending;

	public LoginController(ApiFactory environment, DeviceIdLoader sessionManager) {
		this.environment = environment;
		this.sessionManager = sessionManager;

		// Clears the stored expiry when sync reports it is no longer signed in.
		EventBus.register(new SignOutListener(this));
	}

	static void reportSuccess(LoginController controller, UserContent userContent) {
		controller.notifyCallbacks(userContent);
	}

	static void reportFailure(LoginController controller, Exception e) {
		controller.notifyFailure(e);
	}

	private void notifyCallbacks(UserContent userContent) {
		final CallbackQueue queue = callbackQueue;
		// The timer is cancelled because the whole queue is answered here.
		UiThreads.cancel(queue.timeoutTask);

		// Callbacks run on a copy after the queue is cleared, so a callback that calls
		// requestUserInfo starts a fresh queue and timer instead of modifying the list being
		// walked.
		final List<PendingCallback> pendingCallbacks = new ArrayList<>(queue.callbacks);
		queue.callbacks.clear();

		for (final PendingCallback pendingCallback : pendingCallbacks) {
			pendingCallback.callback.onSuccess(userContent);
		}
	}

	private void notifyFailure(Exception e) {
		final CallbackQueue queue = callbackQueue;
		UiThreads.cancel(queue.timeoutTask);

		final List<PendingCallback> pendingCallbacks = new ArrayList<>(queue.callbacks);
		queue.callbacks.clear();

		for (final PendingCallback pendingCallback : pendingCallbacks) {
			pendingCallback.callback.onError(e);
		}
	}

	/**
	 * (Re)subscribes this controller to Accounts, optionally renewing the token. If this
	 * controller was the only listener, it is detached first, which drops the token and pauses the
	 * native side; the native side resumes when the first listener is added back. accountsToken is
	 * cleared, and if Accounts already holds a token it is delivered at once, which re-enters
	 * syncAccount.
	 */
	private void setAccountsActive(final boolean flag) {
		if (accounts == null) {
			accounts = new Accounts();
		} else {
			final Accounts current = accounts;
			if (current.listeners.remove(this) && current.listeners.isEmpty()) {
				current.token = null;
				current.nativePause(current.nativeHandle);
			}
		}
		if (flag) {
			accounts.renewToken();
		}
		accountsToken = null;
		final Accounts current = accounts;
		if (current.listeners.isEmpty()) {
			current.nativeResume(current.nativeHandle);
		}
		current.listeners.add(this);
		if (current.token != null) {
			onTokenReceived(current.token);
		}
	}

	/**
	 * Allows syncAccount to send a new request; the return value is always false.
	 */
	static boolean clearLogoutPending(LoginController controller) {
		controller.logoutPending = false;
		return false;
	}

	static void clearExpireTime() {
		AccountPrefs.clearExpireTime();
	}

	static boolean clearLoginPending(LoginController controller) {
		controller.loginPending = false;
		return false;
	}

	private void requestSession() {
		sessionManager.request(this);
	}

	/**
	 * Each call advances one step toward answering the queued callbacks and returns; the
	 * asynchronous result of each step calls this again. With no queued callbacks, nothing
	 * happens.
	 */
	final void syncAccount() {
		if (callbackQueue.callbacks.isEmpty()) {
			return;
		}

		// An inactive news feed fails every waiter with a null exception.
		if (!FeedUtils.isNewsFeedActive()) {
			notifyFailure(null);
			return;
		}

		AppContext.getSyncManager();
		if (!AccountState.isReady()) {
			notifyFailure(new NotSignedInException());
			return;
		}

		// With no token yet, the controller subscribes without renewal; onTokenReceived resumes
		// the sync.
		if (accountsToken == null) {
			setAccountsActive(false);
			return;
		}

		final String storedToken = AccountPrefs.getAccessToken();
		// The token that produced the stored account has passed its saved expiry, so a renewed
		// token is requested and the rest waits for it.
		if (accountsToken.token.equals(storedToken) && AccountPrefs.isExpired()) {
			setAccountsActive(true);
			return;
		}

		if (session == null) {
			requestSession();
			return;
		}

		UserContent userContent = null;

		if (session != null && accountsToken != null) {
			URL host = session.feed.newsFeedUrl;
			String token = accountsToken.token;

			// The cached account is reused only if every key is present, it was saved for this
			// session's host and token, and it has an fid and an infra token.
			boolean hasAccount = AccountPrefs.getPrefs().contains("logged_in_ts")
					&& AccountPrefs.getPrefs().contains("account_host")
					&& AccountPrefs.getPrefs().contains("user_id")
					&& AccountPrefs.getPrefs().contains("access_token")
					&& host.equals(AccountPrefs.getAccountHost())
					&& TextUtils.equals(token, AccountPrefs.getAccessToken())
					&& !TextUtils.isEmpty(AccountPrefs.getFid())
					&& !TextUtils.isEmpty(AccountPrefs.getInfraToken());

			// Example: a stored expiry of -1 never expires, so the cached user answers at once
			// without a network call.
			if (hasAccount && !AccountPrefs.isExpired()) {
				userContent = new UserContent(AccountPrefs.getFid(), AccountPrefs.getNickname(),
						AccountPrefs.getProfileImageUrl(), AccountPrefs.getInfraToken());
			}
		}

		if (userContent != null) {
			notifyCallbacks(userContent);
			return;
		}

		// A request is already in flight; its callback finishes the work.
		if (logoutPending || loginPending) {
			return;
		}

		if (client == null) {
			client = new AccountClient(new RequestSender(environment), session);
		}

		final URL infraHost = AccountPrefs.getAccountHost();
		final String userId = AccountPrefs.getUserId();
		final String infraToken = AccountPrefs.getAccessToken();
		final String fid = AccountPrefs.getFid();


		// A full stored account that failed the checks above (other host or token, or expired) is
		// logged out first. LogoutCallback then clears the preferences and calls syncAccount
		// again, which takes the login branch.
		if (infraHost != null && !TextUtils.isEmpty(userId) && !TextUtils
				.isEmpty(infraToken) && !TextUtils.isEmpty(fid)) {
			logoutPending = true;
			LogoutCallback callback = new LogoutCallback(this, infraToken);
			AccountClient accountClient = client;
			AccountType accountType = DEFAULT_TYPE;
			LogoutRequest request = new LogoutRequest(accountType, fid, AccountPrefs.getSid(), userId);
			String body;
			try {
				JSONObject object = new JSONObject();
				// NONE is left out of the body instead of being sent as -1.
				if (request.type != AccountType.NONE) {
					object.put("type", request.type.value);
				}
				object.put("fid", request.fid);
				object.put("sid", request.sid);
				object.put("device_id", request.deviceId);
				body = object.toString();
			} catch (JSONException e) {
				callback.onFailure(e);
				return;
			}
			// The logout call goes to the stored host, with the stored access token as a query
			// parameter.
			Uri uri = AccountClient.buildBaseUri(infraHost).appendEncodedPath("api/v1/user/logout")
					.appendQueryParameter("token", infraToken).build();
			accountClient.send(new MobileClientApiRequest(accountClient, uri.toString(), "application/json", body), callback);
		} else {
			// The login branch clears any partial account first, so only a successful
			// LoginCallback writes a new one.
			AccountPrefs.clearAccount();
			final AccountsToken token = accountsToken;
			final URL newsFeedUrl = session.feed.newsFeedUrl;
			final String deviceId = session.deviceId;
			loginPending = true;
			LoginCallback callback = new LoginCallback(this, newsFeedUrl, deviceId, token);
			AccountClient accountClient = client;
			AccountType accountType = DEFAULT_TYPE;
			LoginRequest request = new LoginRequest(accountType, token.token, token.expiryTime, deviceId);
			String body;
			try {
				JSONObject object = new JSONObject();
				if (request.type != AccountType.NONE) {
					object.put("type", request.type.value);
				}
				object.put("token", request.token);
				object.put("expiration_time", request.expirationTime);
				object.put("device_id", request.deviceId);
				object.put("ac", NetworkTypeHelper.getNetworkType());
				object.put("lang", LocaleUtils.getLanguageCode(Locale.getDefault()));
				String country = DeviceInfo.getCountryIso();
				// An empty device country falls back to the carrier id; the result is upper-cased with Locale.US so
				// locale rules such as the Turkish dotless i do not change it.
				object.put("country",
						StringUtils.nullToEmpty(TextUtils.isEmpty(country) ? DeviceInfo.getCarrierId() : country)
								.toUpperCase(Locale.US));
				object.put("product", "mini");
				body = object.toString();
			} catch (JSONException e) {
				callback.onFailure(e);
				return;
			}
			// The login call goes to the session's news feed host, not to the stored one.
			Uri uri = AccountClient.buildBaseUri(accountClient.config.feed.newsFeedUrl)
					.appendEncodedPath("api/v1/user/login").build();
			accountClient.send(new MobileClientApiRequest(accountClient, uri.toString(), "application/json", body), callback);
		}
	}

	static void activateAccounts(LoginController controller) {
		controller.setAccountsActive(true);
	}

	/**
	 * Clearing the expiry makes the stored account count as expired, so the next sync with the
	 * same token renews it; a new session is also requested.
	 */
	@Override public final void onReset() {
		AccountPrefs.clearExpireTime();
		requestSession();
	}

	/**
	 * A null token is stored, but it starts no sync.
	 */
	@Override public final void onTokenReceived(final AccountsToken token) {
		accountsToken = token;
		if (accountsToken != null) {
			syncAccount();
		}
	}

	/**
	 * The timer is posted only when the queue was empty, because CallbackTimeoutTask reschedules
	 * itself for later entries.
	 */
	public final void requestUserInfo(UserInfoCallback callback) {
		UiThreads.init();

		final CallbackQueue queue = callbackQueue;
		long now = SystemClock.elapsedRealtime();
		if (queue.callbacks.isEmpty()) {
			UiThreads.postDelayed(queue.timeoutTask, TIMEOUT);
		}
		queue.callbacks.add(new PendingCallback(callback, now));
		syncAccount();
	}

	/**
	 * When sync is ready, the request is made and onDone runs immediately; otherwise the login UI
	 * gets both runnables, one to request user info and one to fail the callback.
	 */
	public final void requestUserInfoThen(final UserInfoCallback callback, final Runnable onDone) {
		UiThreads.init();

		final Runnable notifyThen = new NotifyThenRunnable(this, callback, onDone);
		final Runnable notifyFailure = new NotifyFailureRunnable(this, callback);
		AppContext.getSyncManager();
		if (AccountState.isReady()) {
			notifyThen.run();
		} else {
			SyncLoginFragment.showLogin(notifyThen, notifyFailure);
		}
	}

	/**
	 * Dropping the client makes the next sync build one bound to the new session.
	 */
	@Override public final void onValueChanged(DeviceIdRequest newValue) {
		session = newValue;
		client = null;
		if (session != null) {
			syncAccount();
		}
	}
}
