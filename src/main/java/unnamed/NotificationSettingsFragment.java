/*
 * Settings screen for notifications: news, Opera, the notification bar and background refresh, and
 * Facebook push. Views are looked up in onCreateView and released in onDestroyView. updateSwitches
 * and updateEnabledState set visibility and state from settings and push support, both on creation
 * and on every resume. While resumed, an event handler on the bus refreshes the screen. Clicks on
 * the Facebook push rows either open a connect dialog or fall through to the base class.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.ExtraClickFrameLayout;
import com.opera.android.settings.SettingsManager;
import com.opera.android.settings.StatusButton;
import com.opera.android.settings.SwitchButton;

public final class NotificationSettingsFragment extends BaseFragment {
	/**
	 * Registered on the bus only between onResume and onPause, so event-driven refreshes run only
	 * while the fragment is resumed.
	 */
	private final SettingsEventHandler eventHandler = new SettingsEventHandler(this);
	private SwitchButton newsSwitch;
	private SwitchButton operaSwitch;
	private StatusButton notificationStatusButton;
	private StatusButton backgroundStatusButton;

	private View operaRow;
	private View newsRow;

	private SwitchButton pushSwitch;
	private StatusButton pushStatusButton;
	private View pushRow;

	public static NotificationSettingsFragment newInstance() {
		return new NotificationSettingsFragment();
	}

	/**
	 * One listener serves both buttons. It dismisses the dialog on either button, but only the
	 * positive one enables the requested features and opens Facebook. bindPresenter comes last,
	 * after the message, the buttons and outside-touch cancelling are set.
	 */
	static void showConnectFacebookDialog(Context context, boolean enablePush, boolean enableSpeedDial) {
		ConnectFacebookDialogListener connectFacebookDialogListener =
				new ConnectFacebookDialogListener(enablePush, enableSpeedDial);
		OperaDialog operaDialog = new OperaDialog(context);
		operaDialog.setMessage(R.string.connect_to_facebook_dialog_message);
		operaDialog.setPositiveButton(R.string.facebook_button, connectFacebookDialogListener);
		operaDialog.setNegativeButton(R.string.cancel_button, connectFacebookDialogListener);
		operaDialog.setCanceledOnTouchOutside(true);
		operaDialog.bindPresenter();
	}

	public NotificationSettingsFragment() {
		super(R.string.settings_notifications_title);
	}

	final void updateSwitches() {
		boolean pushSupported = AppContext.getPushManager().playServicesAvailable;
		boolean notificationsFlag = AppInitializer.getLeanplumConfig().operaNotifications.isEnabled();
		SettingsManager manager = AppInitializer.getSettingsManager();
		boolean newsOnStartPage = manager.getStartPageTabs() == StartPageTabs.NEWS;
		// Already includes newsOnStartPage, so the news switch shows only when the start page is
		// news and the source is the news feed.
		boolean newsFeedSource = newsOnStartPage
				&& (AppInitializer.getSessionTracker().getNewsSource() == NewsSource2.NewsFeed);
		if (newsOnStartPage && newsFeedSource) {
			this.newsSwitch.setVisibility(View.VISIBLE);
			// The checked state is set only when the switch is shown; hidden switches keep their
			// old state.
			this.newsSwitch.setChecked(manager.isNewsNotificationsEnabled());
		} else {
			this.newsSwitch.setVisibility(View.GONE);
		}
		// The Opera switch needs both Play services and the remote notification flag.
		if (pushSupported && notificationsFlag) {
			this.operaSwitch.setVisibility(View.VISIBLE);
			this.operaSwitch.setChecked(manager.isEnabled("opera_notifications"));
		} else {
			this.operaSwitch.setVisibility(View.GONE);
		}
		// The notification bar entry follows helper availability, and the background entry follows
		// the favorites bar setting.
		if (NotificationBarHelper.isAvailable()) {
			this.notificationStatusButton.setVisibility(View.VISIBLE);
		} else {
			this.notificationStatusButton.setVisibility(View.GONE);
		}
		if (FavoriteBarSettings.isEnabled()) {
			this.backgroundStatusButton.setVisibility(View.VISIBLE);
		} else {
			this.backgroundStatusButton.setVisibility(View.GONE);
		}
	}

	final void updateEnabledState() {
		boolean statusEnabled = true;
		boolean pushSupported = AppContext.getPushManager().playServicesAvailable;
		// Without Play services, the whole push section, including the Opera and news rows, is
		// hidden.
		if (pushSupported) {
			this.operaRow.setVisibility(View.VISIBLE);
			this.newsRow.setVisibility(View.VISIBLE);
			this.pushSwitch.setVisibility(View.VISIBLE);
			this.pushRow.setVisibility(View.VISIBLE);
			this.pushStatusButton.setVisibility(View.VISIBLE);
		} else {
			this.operaRow.setVisibility(View.GONE);
			this.newsRow.setVisibility(View.GONE);
			this.pushSwitch.setVisibility(View.GONE);
			this.pushRow.setVisibility(View.GONE);
			this.pushStatusButton.setVisibility(View.GONE);
		}
		if (pushSupported) {
			AppContext.getPrivacyPolicy();
			// Availability enables the switch and the row, isIdle decides whether they react to
			// taps, and the switch is checked only when push is both available and enabled.
			boolean connected = PrivacyPolicy.isPushAvailable();
			AppContext.getPrivacyPolicy();
			boolean pushEnabled = PrivacyPolicy.isPushEnabled();
			boolean canToggle = AppContext.getPrivacyPolicy().isIdle();
			this.pushSwitch.setEnabled(connected);
			this.pushSwitch.setClickable(canToggle);
			this.pushSwitch.setChecked(connected && pushEnabled);
			this.pushRow.setEnabled(connected);
			this.pushRow.setClickable(canToggle);
			StatusButton statusButton = this.pushStatusButton;
			// statusEnabled starts true on each call. The status button is disabled only when push
			// is unavailable and PrivacyManager is disabled.
			if (!connected) {
				if (!PrivacyManager.isEnabled()) {
					statusEnabled = false;
				}
			}
			statusButton.setEnabled(statusEnabled);
			this.pushStatusButton.setClickable(canToggle);
		}
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		// The set_in_fb row, which is the push row, opens Facebook's push settings page in a new
		// tab.
		if (id == R.id.set_in_fb) {
			BrowserRequest request =
					BrowserRequestFactory.create("https://m.facebook.com/settings/notifications/push");
			request.openSource = OpenSource.UiLink;
			BrowserRequest configured = request.setNewTab(true);
			configured.mode = DefaultMode.DEFAULT;
			BrowserRequest event = configured.build();
			EventBus.postOrDefer(event);
			EventBus.post(new RunnableHolder());
		} else if (id != R.id.settings_push && id != R.id.in_fb) {
			super.onClick(view);
		} else {
			AppContext.getPrivacyPolicy();
			// The connect dialog appears when push is unavailable, except for in_fb while
			// PrivacyManager is enabled. For example, tapping settings_push while unavailable asks
			// to enable push only, and tapping in_fb asks to enable the speed dial only.
			if (!PrivacyPolicy.isPushAvailable() && (id != R.id.in_fb || !PrivacyManager.isEnabled())) {
				if (id == R.id.settings_push) {
					showConnectFacebookDialog(getActivity(), true, false);
				} else {
					showConnectFacebookDialog(getActivity(), false, true);
				}
			} else {
				super.onClick(view);
			}
		}
	}

	@Override
	public final View onCreateView(
			LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		View view = super.onCreateView(layoutInflater, viewGroup, bundle);
		// The layout is inflated into the container created by the base view, and the base view is
		// what gets returned.
		layoutInflater.inflate(R.layout.notification_settings_fragment, this.container);
		this.newsSwitch = (SwitchButton) view.findViewById(R.id.newsfeed_switch);
		this.operaSwitch = (SwitchButton) view.findViewById(R.id.opera_switch);
		this.notificationStatusButton =
				(StatusButton) view.findViewById(R.id.notification_bar_status_button);
		this.backgroundStatusButton =
				(StatusButton) view.findViewById(R.id.background_status_button);
		this.operaRow = view.findViewById(R.id.opera_row);
		this.newsRow = view.findViewById(R.id.newsfeed_row);
		this.pushSwitch = (SwitchButton) view.findViewById(R.id.settings_push_switch);
		this.pushStatusButton = (StatusButton) view.findViewById(R.id.settings_push_status_button);
		this.pushRow = view.findViewById(R.id.set_in_fb);
		this.pushRow.setOnClickListener(this);
		// The initial state is applied before the switch listeners are set.
		updateSwitches();
		updateEnabledState();
		this.newsSwitch.listener = new SwitchButtonListener() {
			@Override
			public final void onSwitchToggled(SwitchButton switchButton) {
				// The news setting is written together with a separate default key.
				AppInitializer.getSettingsManager()
						.setBooleanSetting("news_notifications",
								"default_news_notifications", switchButton.isChecked());
			}
		};
		this.operaSwitch.listener = new SwitchButtonListener() {
			@Override
			public final void onSwitchToggled(SwitchButton switchButton) {
				AppInitializer.getSettingsManager().setBoolean("opera_notifications",
						switchButton.isChecked());
			}
		};
		this.notificationStatusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				sendEvent(NotificationBarPreviewFragment.newInstance());
			}
		});
		this.backgroundStatusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				sendEvent(NotificationBarSettingsFragment.newInstance());
			}
		});
		this.pushSwitch.listener = new SwitchButtonListener() {
			@Override
			public final void onSwitchToggled(SwitchButton switchButton) {
				// Toggling the push switch writes directly to the privacy policy.
				AppContext.getPrivacyPolicy().setEnabled(switchButton.isChecked());
			}
		};
		((ExtraClickFrameLayout) view.findViewById(R.id.settings_push)).bindClickListener(this);
		this.pushStatusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				sendEvent(ClickableSwitchFragment.newInstance());
			}
		});
		((ExtraClickFrameLayout) view.findViewById(R.id.in_fb)).bindClickListener(this);
		return view;
	}

	@Override
	public final void onDestroyView() {
		// Drops view references so that nothing holds the destroyed views.
		this.newsSwitch = null;
		this.operaSwitch = null;
		this.notificationStatusButton = null;
		this.backgroundStatusButton = null;
		this.operaRow = null;
		this.newsRow = null;
		this.pushSwitch = null;
		this.pushRow = null;
		super.onDestroyView();
	}

	@Override
	public final void onPause() {
		super.onPause();
		EventBus.unregister(this.eventHandler);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The handler is registered, then the views are refreshed, so changes made while paused or
		// on sub-screens show up.
		EventBus.register(this.eventHandler);
		updateSwitches();
		updateEnabledState();
	}
}
