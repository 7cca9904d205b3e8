/*
 * Sync sign-in screen. A provider chosen in AccountDialogFragment reaches onSelected; Google with
 * an on-device account picker goes through picker, token fetch and a social login request, while
 * other paths load a login page, either directly or after a LoginRequest2 follows redirects.
 * handleRedirect turns a redirect fragment carrying a token or err_code into a native OAuth2 login
 * or an error, and LoginEventListener then reacts to the account becoming active. The state field
 * decides which of contentGroup, loadingView and webContainer are visible; each step sets it
 * before calling updateViews, and reset returns everything to idle.
 */
package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.opera.android.custom_views.DialogContainer;
import com.opera.android.oauth2.OAuth2Account;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import android.support.v4.app.FragmentManager;

public final class SyncLoginFragment extends BaseFragment implements WindowEventListener, ProviderPickListener, AccountDialogListener {


	private ViewGroup contentGroup;
	/**
	 * Holds the main login web view; created lazily by ensureWebView and torn down in
	 * onDestroyView.
	 */
	WebViewHolder webHelper;
	private FrameLayout webContainer;
	/**
	 * Popup web view from onWindowCreated, null while no popup is open.
	 */
	private WebView webView;
	/**
	 * Google account picked in the system picker, kept so request code 1001 can refetch its token
	 * and err_code 405 can retry; retryLogin clears it.
	 */
	private Account account;
	String fragmentName;
	/**
	 * Only the request stored here acts on its results, since LoginRequest2 compares itself to
	 * this field.
	 */
	LoginRequest2 pendingRequest;
	/**
	 * Provider of the current attempt; reset sets it null, which LoadUrlWithHeadersTask and
	 * handleRedirect check.
	 */
	SyncProvider loginResult;
	private BrowsingMode browsingMode = null;
	private boolean closeAllOnExit;
	/**
	 * Set by ShowLoginListener; while non-null, login success runs it, and dismissal runs the
	 * cancel callback and clears the back stack.
	 */
	Runnable successCallback;
	Runnable cancelCallback;
	View loadingView;
	int state = LoginState.IDLE;

	private final View.OnClickListener clickListener = new SyncLoginClickListener(this);
	private final LoginEventListener eventListener = new LoginEventListener(this);

	public SyncLoginFragment() {
		super(R.layout.settings_item_list__item__background_color, R.string.android8_0);
	}

	/**
	 * Both arguments are read back in onCreateView.
	 */
	public static SyncLoginFragment newInstance(String name, boolean closeAllOnExit) {
		SyncLoginFragment fragment = new SyncLoginFragment();
		Bundle bundle = new Bundle();
		bundle.putString("fragment_name", name);
		bundle.putBoolean("close_all_key", closeAllOnExit);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * The token or error arrives asynchronously in AccountTokenCallback.
	 */
	private void fetchToken(Account account) {
		Activity activity = getActivity();
		TokenCallback callback = new AccountTokenCallback(this);
		TokenFetchTask2 task = new TokenFetchTask2(activity, account, callback);
		AsyncTaskHelper.executeSafely(task, new Void[0]);
	}

	/**
	 * In portrait the group stacks vertically. Without the news feed, the hint view is shown only
	 * in portrait and is gone otherwise.
	 */
	private void updateLayout(Configuration param1) {
		boolean portrait = param1.orientation == Configuration.ORIENTATION_PORTRAIT;
		((LinearLayout) contentGroup.findViewById(R.id.settings_account_username_editor_dialog__password_edittext__scratchpad))
				.setOrientation(portrait ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
		View button = contentGroup.findViewById(R.id.more_button);
		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
		param.bottomMargin = getResources().getDimensionPixelSize(R.dimen.clear_browsing_data_dialog__section);
		button.setLayoutParams(param);
		ViewGroup.MarginLayoutParams param2 = (ViewGroup.MarginLayoutParams) contentGroup.findViewById(R.id.more_button_select_all).getLayoutParams();
		param2.bottomMargin = getResources().getDimensionPixelSize(R.dimen.clear_browsing_data_dialog__section);
		// With the news feed active, the two app-version views get margins from the dialog dimens
		// instead.
		if (FeedUtils.isNewsFeedActive()) {
			View button2 = contentGroup.findViewById(R.id.app_version_text_view);
			ViewGroup.MarginLayoutParams param3 = (ViewGroup.MarginLayoutParams) button2.getLayoutParams();
			param3.bottomMargin = param3.topMargin = getResources().getDimensionPixelSize(R.dimen.clear_browsing_data_dialog__message_vertical_padding);
			button2.setLayoutParams(param3);
			View button3 = contentGroup.findViewById(R.id.app_version_title_text_view);
			ViewGroup.MarginLayoutParams param4 = (ViewGroup.MarginLayoutParams) button3.getLayoutParams();
			param4.bottomMargin = getResources().getDimensionPixelSize(R.dimen.clear_browsing_data_dialog__section_size);
			button3.setLayoutParams(param4);
		} else {
			contentGroup.findViewById(R.id.settings_account_username_editor_dialog__password_textview__scratchpad).setVisibility(portrait ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Shows only the provider dialog; the fragment is created by ShowLoginListener once a provider
	 * is picked.
	 */
	public static void showLogin(Runnable successCallback, Runnable cancelCallback) {
		AccountDialogFragment dialog = AccountDialogFragment.newInstance(false);
		dialog.listener = new ShowLoginListener(successCallback, cancelCallback);
		EventBus.post(new DialogHolder(dialog));
	}

	/**
	 * Example: provider opera with no hint loads the signup or login page straight away; opera
	 * with a hint, or any other provider, sends a LoginRequest2 whose redirects decide the next
	 * step. REQUESTING shows the loading view until a page load switches to LOADING_PAGE.
	 */
	final void loadUrl(String provider, String loginHint, boolean signup) {
		state = LoginState.REQUESTING;
		if ("opera".equals(provider)) {
			if (loginHint == null) {
				loadUrlWithHeaders(signup ? AuthUrls.getSignupUrl() : AuthUrls.getLoginUrl(loginHint), AuthUrls.getHeaders());
			} else {
				setRequest(new LoginRequest2(this, AuthUrls.getLoginUrl(loginHint)));
			}
		} else {
			setRequest(new LoginRequest2(this, AuthUrls.getSocialLoginUrl(provider, loginHint)));
		}

		updateViews();
	}

	/**
	 * Needs loginResult set and an activity implementing SyncLoginHost.
	 */
	void loadUrlWithHeaders(String url, Map<String, String> headers) {
		state = LoginState.LOADING_PAGE;
		updateViews();
		((SyncLoginHost) getActivity()).onLoginPageStarted(loginResult.name);
		// The first load creates the web view and retries after 10 ms through
		// LoadUrlWithHeadersTask, which re-enters here once webHelper exists.
		if (webHelper == null) {
			ensureWebView();
			SyncProvider provider = loginResult;
			WebViewHolder holder = webHelper;
			LoadUrlWithHeadersTask task = new LoadUrlWithHeadersTask(this, provider, url, headers);
			holder.webView.postDelayed(task, 10L);
		} else if (headers == null) {
			WebViewHolder holder = webHelper;
			// pageLoaded is cleared before each load; headers are passed only when given.
			holder.pageLoaded = false;
			holder.webView.loadUrl(url);
		} else {
			WebViewHolder holder = webHelper;
			holder.pageLoaded = false;
			holder.webView.loadUrl(url, headers);
		}
	}

	void setRequest(LoginRequest2 request) {
		// The old request is released and replaced, so its late results fail the identity check in
		// LoginRequest2.
		if (pendingRequest != null) {
			pendingRequest.release();
		}

		pendingRequest = request;
		AppContext.getImageLoader().add(pendingRequest);
	}

	final void clearBackStack() {
		// Nulled first so a later dismissal treats the screen as having no success callback; the
		// pop removes every back-stack entry.
		successCallback = null;
		FragmentManager fragmentManager = getFragmentManager();
		fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	void showToast(String text) {
		Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
	}

	final void retryLogin(boolean signup) {
		// Forgetting the account means a second err_code 405 shows an error instead of retrying
		// again; the page loads with no login hint.
		account = null;
		ensureWebView();
		loadUrl(loginResult.name, null, signup);
	}

	/**
	 * Takes the fragment part of a redirect URI, read as query parameters, and returns true when
	 * it was consumed.
	 */
	final boolean handleRedirect(String url) {
		boolean handled;
		if (loginResult == null) {
			// With no provider the redirect is swallowed.
			handled = true;
		} else {
			String errCode = UrlUtils.getQueryParamValue(url, "err_code");
			if (errCode != null) {
				try {
					int code = Integer.parseInt(errCode);
					switch (code) {
						case 405: {
							// Code 405 retries once through the web login when a Google account
							// was picked.
							if (account != null) {
								retryLogin(false);
								return true;
							}
							break;
						}
						default: {
							break;
						}
					}
				} catch (NumberFormatException ignored) {
				}
				// Any other or non-numeric code ends the attempt.
				showError();
				reset();
				handled = true;
			} else {
				String token = UrlUtils.getQueryParamValue(url, "token");
				if (TextUtils.isEmpty(token)) {
					// false lets LoginRequest2 load the redirect target instead.
					return false;
				}
				String email = UrlUtils.getQueryParamValue(url, "email");
				String userName = UrlUtils.getQueryParamValue(url, "username");
				String name = UrlUtils.getQueryParamValue(url, "fullname");
				// Example: username=a with email=b logs in as a; with neither, the login name is
				// empty.
				if (TextUtils.isEmpty(userName)) {
					if (TextUtils.isEmpty(email)) {
						email = "";
					}
				} else {
					email = userName;
				}
				state = LoginState.LOGGING_IN;
				AccountState accountState = AppContext.getFeatureDetector();
				accountState.pendingProvider = loginResult.name;
				// The OAuth2Account local shadows the Account field; it is created once and kept
				// in AccountState.
				if (accountState.account == null) {
					accountState.account = new OAuth2Account(new AccountCallback2(accountState, (byte) 0));
				}
				OAuth2Account account = accountState.account;
				// Without a native handle, the account's listener is notified with false instead
				// of a login.
				if (account.nativePtr != 0L) {
					account.nativeLoginWithToken(account.nativePtr, email, token);
				} else if (account.listener != null) {
					account.listener.onAccountUpdated(account, false);
				}
				updateViews();
				handled = true;
			}
		}

		return handled;
	}

	final void runCancelCallback() {
		if (cancelCallback != null) {
			cancelCallback.run();
		}

	}

	final void showError() {
		showToast(getResources().getString(R.string.release_and_download_info__you_may_be_rate_limited));
	}

	/**
	 * Returns whether a new holder was made; the web client is attached at creation.
	 */
	private boolean ensureWebView() {
		boolean created;
		if (webHelper != null) {
			created = false;
		} else {
			Context context = getContext();
			webHelper = new WebViewHolder(context, webContainer, this);
			WebViewHolder holder = webHelper;
			SyncLoginWebClient client = new SyncLoginWebClient(this);
			holder.webView.setWebViewClient(client);
			created = true;
		}
		return created;
	}

	private void removeWebView() {
		// Clears the popup and shows webContainer's first child again; webView becomes null so
		// later teardown skips it.
		webContainer.removeView(webView);
		webView.destroy();
		webView = null;
		webContainer.getChildAt(0).setVisibility(View.VISIBLE);
	}

	/**
	 * Builds the Play services account chooser intent limited to Google accounts, leaving the
	 * remaining options at null, false or 0.
	 */
	private static Intent createAccountPickerIntent() {
		String[] accountTypes = new String[]{"com.google"};
		Intent param = new Intent();
		String accountPickerActionStr = "com.google.android.gms.common.account.CHOOSE_ACCOUNT";
		param.setAction(accountPickerActionStr).setPackage("com.google.android.gms");
		param.putExtra("allowableAccounts", ((Serializable) null));
		param.putExtra("allowableAccountTypes", accountTypes);
		param.putExtra("addAccountOptions", ((Bundle) null));
		param.putExtra("selectedAccount", ((Parcelable) null));
		param.putExtra("alwaysPromptForAccount", false);
		param.putExtra("descriptionTextOverride", ((String) null));
		param.putExtra("authTokenType", ((String) null));
		param.putExtra("addAccountRequiredFeatures", ((String[]) null));
		param.putExtra("setGmsCoreAccount", false);
		param.putExtra("overrideTheme", 0);
		param.putExtra("overrideCustomTheme", 0);
		param.putExtra("hostedDomainFilter", ((String) null));
		return param;
	}

	/**
	 * Needs the views from onCreateView; a state outside these cases leaves visibility unchanged.
	 */
	final void updateViews() {
		switch (state) {
			case LoginState.IDLE:
				contentGroup.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
				webContainer.setVisibility(View.GONE);
				break;
			case LoginState.PICKING_ACCOUNT:
			case LoginState.REQUESTING:
			case LoginState.LOGGING_IN:
				contentGroup.setVisibility(View.GONE);
				loadingView.setVisibility(View.VISIBLE);
				webContainer.setVisibility(View.GONE);
				break;
			case LoginState.LOADING_PAGE:
				contentGroup.setVisibility(View.GONE);
				loadingView.setVisibility(View.VISIBLE);
				webContainer.setVisibility(View.VISIBLE);
				break;
			case LoginState.SHOWING_PAGE:
				contentGroup.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
				webContainer.setVisibility(View.VISIBLE);
				break;
		}
	}

	final void reset() {
		// Views switch to idle first; the provider and request are then dropped and any page load
		// stopped, while the callbacks remain set.
		state = LoginState.IDLE;
		updateViews();
		loginResult = null;
		cancelRequest();
		if (webHelper != null) {
			webHelper.webView.stopLoading();
		}
	}

	private void cancelRequest() {
		if (pendingRequest != null) {
			pendingRequest.release();
			pendingRequest = null;
		}
	}

	@Override
	public final void onCancelled() {
	}

	@Override
	public final void onWindowClosed(WebView param) {
		// Only the popup is removed; other closing windows are ignored.
		if (param == webView) {
			removeWebView();
		}
	}

	@Override
	public final void onSelected(SyncProvider provider) {
		onSelected(provider, false);
	}

	@Override
	public final void onSelected(SyncProvider provider, boolean param2) {
		// Ignored unless the fragment is attached and not being removed.
		if (!isDetached() && isAdded() && !isRemoving()) {
			loginResult = provider;
			SyncLoginEvent event = new SyncLoginEvent(loginResult.name, SyncLoginStatus.PROVIDER_SELECTED);
			EventBus.post(event);
			switch (loginResult.type) {
				case GOOGLE: {
					state = LoginState.PICKING_ACCOUNT;
					Context context = getActivity();
					Intent accountPickerIntent = createAccountPickerIntent();
					// The picker intent is used only if some activity resolves it; otherwise
					// Google falls back to web login, with param2 as the signup flag.
					List list = context.getPackageManager().queryIntentActivities(accountPickerIntent, 0);
					boolean jumpOut = false;
					if (!list.isEmpty()) {
						jumpOut = true;
					}

					if (jumpOut) {
						accountPickerIntent = createAccountPickerIntent();
						startActivityForResult(accountPickerIntent, 1000);
					} else {
						retryLogin(param2);
					}
					break;
				}
				case WEBVIEW:
					retryLogin(param2);
					break;
				// Other provider types leave state unchanged.
				default:
			}

			updateViews();
		}
	}

	@Override
	public final void dismissFragment(boolean param) {
		// An open popup closes first, and with param true that is all the dismissal does.
		ViewUtils3.hideKeyboard(this);
		if (webView != null) {
			loadingView.setVisibility(View.GONE);
			removeWebView();
			if (param) {
				return;
			}
		}

		// Example: back during REQUESTING without a success callback resets to the idle content
		// and keeps the screen open.
		if (successCallback != null) {
			runCancelCallback();
			clearBackStack();
		} else if (state != LoginState.IDLE) {
			reset();
		} else if (closeAllOnExit) {
			runCancelCallback();
			clearBackStack();
		} else {
			super.dismissFragment(param);
		}
	}

	@Override
	public final boolean onWindowCreated(WebView param, boolean param2, boolean param3, Message param4) {
		boolean windowAvailable;
		// Accepts the window only when param2 is false and param3 true; the new view is added
		// beside the hidden opener and handed back through the message's WebViewTransport.
		// Returning false refuses the window.
		if (!param2 && param3) {
			webView = new ConfiguredWebView(param.getContext(), new BaseChromeClient(null));
			webView.setWebViewClient(new LoginPageLoadListener(this, "SyncLoginFragment_blank"));
			ViewGroup viewGroup = (ViewGroup) param.getParent();
			param.setVisibility(View.GONE);
			viewGroup.addView(webView);
			WebView.WebViewTransport param5 = (WebView.WebViewTransport) param4.obj;
			param5.setWebView(webView);
			param4.sendToTarget();
			windowAvailable = true;
		} else {
			windowAvailable = false;
		}
		return windowAvailable;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Account picker result: OK builds the Account from its extras and fetches a token;
			// cancel returns to idle.
			case 1000: {
				if (resultCode == Activity.RESULT_OK) {
					String accountName = data.getStringExtra("authAccount");
					String accountType = data.getStringExtra("accountType");
					account = new Account(accountName, accountType);
					fetchToken(account);
				} else {
					reset();
				}
				break;
			}
			// Recovery screen result: OK refetches with the same account, otherwise retryLogin
			// drops it and uses web login.
			case 1001: {
				if (resultCode == Activity.RESULT_OK) {
					fetchToken(account);
					break;
				} else {
					retryLogin(false);
					break;
				}
			}
			default:
		}
	}

	@Override
	public final void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		updateLayout(config);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		View layout = super.onCreateView(inflater, container, bundle);
		// Feature content goes into the BaseFragment container, with a title layout chosen by
		// whether the news feed is active.
		inflater.inflate(R.layout.opera_sync_feature, this.container);
		int layoutRes = FeedUtils.isNewsFeedActive() ? R.layout.opera_sync_feature_title : R.layout.opera_sync_feature_title_with_logo;
		inflater.inflate(layoutRes, (ViewGroup) layout.findViewById(R.id.date_text_view), true);
		loadingView = layout.findViewById(R.id.loading_view);
		webContainer = (FrameLayout) layout.findViewById(R.id.image_viewer_image_container);
		contentGroup = (ViewGroup) layout.findViewById(R.id.webview_toolbar);
		layout.findViewById(R.id.more_button).setOnClickListener(clickListener);
		layout.findViewById(R.id.more_button_select_all).setOnClickListener(clickListener);
		if (FeedUtils.isNewsFeedActive()) {
			layout.findViewById(R.id.app_version_title_text_view).setOnClickListener(clickListener);
			layout.findViewById(R.id.settings_sync_login_button).setOnClickListener(clickListener);
		}
		TextView view = (TextView) layout.findViewById(R.id.settings_account_username_editor_dialog__username_textview__scratchpad);
		int linkColor = ColorCompat.getColor(getContext(), R.color.blue_dark);
		int color = ColorCompat.getColor(getContext(), R.color.text_view_link_highlight_color);
		ActionClickSpan listener = new ActionClickSpan(linkColor, color, LinkAction.OPEN_EULA);
		// The _SYNC_LINK_ marker becomes a link carrying OPEN_EULA, the action LoginEventListener
		// opens the EULA for.
		ViewUtils.applyClickableSpan(view, listener, "_SYNC_LINK_");
		// Saved state, when present, is read in place of the arguments.
		if (bundle == null) {
			bundle = getArguments();
		}
		fragmentName = bundle.getString("fragment_name");
		closeAllOnExit = bundle.getBoolean("close_all_key");
		if (closeAllOnExit && ScreenUtil.isXLarge()) {
			((DialogContainer) layout).activatable = new SyncLoginActivatable(this);
		}
		return layout;
	}

	@Override
	public final void onDestroyView() {
		// Teardown runs before super: popup, then the main web view with its settings listener,
		// then the pending request.
		if (webView != null) {
			removeWebView();
		}
		if (webHelper != null) {
			WebViewHolder holder = webHelper;
			if (holder.webView.getParent() != null) {
				((ViewGroup) holder.webView.getParent()).removeView(holder.webView);
			}
			holder.webView.removeAllViews();
			EventBus.unregister(holder.viewController.settingsListener);
			holder.webView.destroy();
			webHelper = null;
		}
		cancelRequest();
		super.onDestroyView();
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Login events are received only while resumed.
		EventBus.unregister(eventListener);
	}

	@Override
	public final void onResume() {
		super.onResume();
		EventBus.register(eventListener);
		AppContext.getFeatureDetector();
		// If an account is already active, the back stack is cleared by a runnable posted to the
		// UI thread.
		if (AccountState.isActive()) {
			UiThreads.post(new ClearBackStackRunnable(this));
		}

	}

	@Override
	public final void onStop() {
		super.onStop();
		((SyncLoginHost) getActivity()).onLoginClosed();
	}

	@Override
	public final void onViewCreated(View param, Bundle param2) {
		super.onViewCreated(param, param2);
		// A provider preset by ShowLoginListener starts its flow as soon as the view exists.
		if (loginResult != null) {
			onSelected(loginResult, false);
		}
		Configuration configuration = getResources().getConfiguration();
		updateLayout(configuration);
	}
}
