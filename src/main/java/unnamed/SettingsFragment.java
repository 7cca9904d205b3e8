/*
 * Main settings screen. onViewCreated binds each row to its handler, including the clear-data,
 * support, feedback, version, installation id, account and notification rows, plus the navigation
 * rows sent to the shared SettingsClickListener. It then runs onSettingChanged for the first
 * binding and registers SettingsEventHandler2. That handler calls back into updateRateButton,
 * updateStatusRow and updateStatusButton as bus events arrive, keeping the default-browser,
 * account and language rows current. onSettingChanged rebinds the theme, layout and language rows
 * whatever key changed. When the arguments name a target setting, the screen scrolls to that row
 * after layout and can click it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.settings.StatusButton;
import com.opera.android.settings.ThemeChooserPopup;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class SettingsFragment extends BaseSettingsFragment implements View.OnClickListener {
    /**
     * One shared instance serves every navigation row, including the language row that
     * updateStatusButton rebinds.
     */
    private final SettingsClickListener clickListener = new SettingsClickListener(this, (byte) 0);
    /**
     * Registered on the bus near the end of onViewCreated and unregistered in onDestroyView.
     */
    private final SettingsEventHandler2 eventHandler = new SettingsEventHandler2(this, (byte) 0);

    public SettingsFragment() {
        super(R.layout.settings_fragment, R.string.settings_title, new SettingsPresenter());
    }

    /**
     * The id must exist in contentView: otherwise findViewById returns null and the
     * setOnClickListener call throws NullPointerException.
     */
    private void setClickListener(int id, View.OnClickListener listener) {
        View view = contentView.findViewById(id);
        view.setOnClickListener(listener);
    }

    /**
     * Binds a throttled listener that opens url; when no custom tab is launched, it falls back to
     * posting a BrowserRequest.
     */
    private void bindLink(int id, final String url) {
        setClickListener(id, new ThrottledClickListener() {
            // When set, links open in a Chrome custom tab instead of the browser.
            private boolean useCustomTabs = false;

            @Override
            public final void onThrottledClick(View v) {
                boolean launched = true;
                Uri uri = Uri.parse(url);
                Context activity;
                Intent intent;
                if (useCustomTabs) {
                    activity = getActivity();
                    intent = new Intent();
                    intent.setAction("android.support.customtabs.action.CustomTabsService");
                    intent.setPackage("com.android.chrome");
                    if (activity.getPackageManager().resolveService(intent, 0) == null) {
                        launched = false;
                    }
                    if (launched) {
                        CustomTabsIntent.Builder customTabsBuilder = new CustomTabsIntent.Builder();
                        customTabsBuilder.setToolbarColor(ThemeColors.getPrimaryDarkColor());
                        CustomTabsIntent customTabs = customTabsBuilder.build();
                        customTabs.intent.setPackage("com.android.chrome");
                        customTabs.intent.putExtra("opera_explicit", true);
                        customTabs.intent.setData(uri);
                        ColorCompat.startActivity(activity, customTabs.intent, customTabs.startAnimationBundle);
                    } else {
                        launched = false;
                    }
                    if (launched) {
                        return;
                    }
                }
                // Fallback: the URL goes out as a new-tab request marked as coming from a UI link,
                // and settings is closed after posting.
                BrowserRequest request = BrowserRequestFactory.create(url);
                request.source = OpenSource.UiLink;
                request.newTab = true;
                EventBus.post(request);
                SettingsFragment.this.close();
            }
        });
    }

    /**
     * Called from updateDefaultBrowserRow and, through SettingsEventHandler2, when a
     * ResolveInfoHolder event arrives; the resolved handler decides which of three states the row
     * takes.
     */
    void updateRateButton(ResolveInfo resolveInfo) {
        StatusButton statusButton = (StatusButton) contentView.findViewById(R.id.settings_rate_button);
        // The row is hidden when nothing resolves, the package is unknown, or the resolved package
        // is this app's own; e.g. a null resolveInfo gives GONE.
        if (resolveInfo == null || resolveInfo.activityInfo == null || resolveInfo.activityInfo.packageName == null || resolveInfo.activityInfo.packageName.equals(getContext().getPackageName())) {
            statusButton.setVisibility(View.GONE);
        } else if (resolveInfo.match > 0) {
            statusButton.setTitleText(getString(R.string.custom_engine_status_description, resolveInfo.activityInfo.loadLabel(getContext().getPackageManager()).toString()));
            statusButton.setOnClickListener(new ThrottledClickListener() {
                @Override
                public final void onThrottledClick(View v) {
                    DefaultBrowserManager.setFromSettings(true);
                    DefaultBrowserManager.showDialog(DefaultBrowserManager.getDialogTypeForSdk());
                }
            });
        } else {
            // Otherwise the row is made visible with the rate title and an empty status text, and
            // a tap opens the SettingsSetDefault dialog.
            statusButton.setVisibility(View.VISIBLE);
            statusButton.setTitleRes(R.string.rate_title);
            statusButton.setTitleText("");
            statusButton.setOnClickListener(new ThrottledClickListener() {
                @Override
                public final void onThrottledClick(View v) {
                    DefaultBrowserManager.setFromSettings(true);
                    DefaultBrowserManager.showDialog(DefaultDialogType.SettingsSetDefault);
                }
            });
        }
    }

    /**
     * Static; DismissClickListener2 calls it with the dialog it holds, needing no fragment
     * instance.
     */
    static final void dismissDialog(OperaDialog dialog) {
        dialog.dismiss();
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    private void setupRow(final int id) {
        bindSetting(contentView, id);
    }

    /**
     * Used by ClearDataClickListener, the OK button of the reset prompt.
     */
    static final void postResetEvent() {
        EventBus.post(new BlankSignal());
    }

    /**
     * Refreshes the account row; runs from onViewCreated and on each SyncStatusChangedEvent. The
     * notification badge follows AccountState.isWaiting, and the login state sets the text,
     * whether the email is shown and whether the image is enabled.
     */
    final void updateStatusRow() {
        boolean showNotification;
        StylingTextView stylingTextView;
        View accountRow = contentView.findViewById(R.id.settings_account_row);
        StylingTextView stylingTextView2 = (StylingTextView) accountRow.findViewById(R.id.settings_account_info);
        stylingTextView = (StylingTextView) accountRow.findViewById(R.id.settings_account_email);
        AppContext.ensureLoaded();
        StylingImageView stylingImageView = (StylingImageView) contentView.findViewById(R.id.settings_account_image);
        View notificationView = contentView.findViewById(R.id.settings_account_image_notification);
        if (AccountState.isWaiting()) {
            showNotification = true;
        } else {
            showNotification = false;
        }
        notificationView.setVisibility(showNotification ? View.VISIBLE : View.GONE);
        if (AccountState.isLoggedIn()) {
            stylingTextView2.setText(R.string.status_logged_in);
            // The info text sits above the email only when that email is shown.
            stylingTextView2.setGravityRelative(Gravity.BOTTOM);
            stylingTextView.setText(AccountState.getUserName());
            stylingTextView.setVisibility(View.VISIBLE);
            stylingImageView.setEnabled(true);
            return;
        }
        // Logged out: the email is emptied and hidden, and the info text is centred, since it
        // stands alone in the row.
        stylingTextView2.setText(R.string.status_not_logged_in);
        stylingTextView2.setGravityRelative(Gravity.CENTER_VERTICAL);
        stylingTextView.setText("");
        stylingTextView.setVisibility(View.GONE);
        stylingImageView.setEnabled(false);
    }

    private void updateDefaultBrowserRow() {
        updateRateButton(DefaultBrowserManager.resolveDefaultBrowser(getContext()));
    }

    /**
     * Rebinds the language row to the shared listener and shows the current language's name;
     * called from onSettingChanged and after a LanguageChangedEvent.
     */
    final void updateStatusButton() {
        setClickListener(R.id.settings_language_button, clickListener);
        ((StatusButton) contentView.findViewById(R.id.settings_language_button)).setTitleText(LanguageNames.getName(LocaleManager.getLanguageCode()));
    }

    @Override
    protected final Set<String> getSettingKeys() {
        return Collections.singleton("*");
    }

    /**
     * Ignores the key it is given and rebinds all settings-dependent rows; onViewCreated calls it
     * once with "*" for the initial binding.
     */
    @Override
    protected final void onSettingChanged(String str) {
        contentView.findViewById(R.id.settings_speed_dial_enable_toggle).setOnClickListener(new ThrottledClickListener() {
            @Override
            public final void onThrottledClick(View v) {
                // A tap can be handled while the fragment is leaving; the dialog opens only when
                // the fragment is added and neither detached nor being removed.
                if (!SettingsFragment.this.isDetached() && SettingsFragment.this.isAdded() && !SettingsFragment.this.isRemoving()) {
                    NightModeDialog.show(SettingsFragment.this.getActivity());
                }
            }
        });
        updateStatusButton();
        setupRow(R.id.settings_fullscreen);
        setupRow(R.id.settings_app_layout);
        setClickListener(R.id.settings_themes_button, new ThrottledClickListener() {
            @Override
            public final void onThrottledClick(View v) {
                SheetQueue sheetQueue = SheetQueueProvider.getSheetQueue(SettingsFragment.this.getContext());
                // The popup comes from ThemeChooserPopup.unregisterDimmer and is shown by
                // enqueuing it on the sheet queue for this context.
                sheetQueue.enqueue(ThemeChooserPopup.unregisterDimmer());
            }
        });
        View themePicker = contentView.findViewById(R.id.settings_theme_picker_container);
        // The background is applied by an action tagged on the view through ThemeColors.tagView,
        // using the current primary dark color.
        ThemeColors.tagView(themePicker, new WeakViewAction(themePicker) {
            @Override
            public final void applyToView(View view) {
                view.setBackground(new ColorDrawable(ThemeColors.getPrimaryDarkColor()));
            }
        });
        setupRow(R.id.settings_tab_disposition);
        // The default-browser row is re-resolved on each call.
        updateDefaultBrowserRow();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Posted on every attach, before any view exists.
        EventBus.post(new SettingsOpenedEvent());
    }

    @Override
    public void onClick(View view) {
        // Only the back button id closes settings; any other id is ignored.
        if (view.getId() == R.id.back_button) {
            close();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops bus events from reaching the handler, whose callbacks look up views in
        // contentView, once the view is gone.
        EventBus.unregister(eventHandler);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clear data: the installation id row is passed to the dialog so it can show the
        // regenerated id. The target fragment lets ClearDataDialogFragment find that row again
        // when its own field is empty.
        setClickListener(R.id.settings_clear_button, new ThrottledClickListener() {
            private final int buttonId = R.id.installation_id;

            @Override
            public final void onThrottledClick(View v) {
                StatusButton statusButton = (StatusButton) contentView.findViewById(buttonId);
                ClearDataDialogFragment dialogFragment = ClearDataDialogFragment.newInstance(statusButton);
                dialogFragment.setTargetFragment(SettingsFragment.this, 0);
                dialogFragment.requestShow(v.getContext());
                // ClearEvent is posted after the dialog is requested.
                EventBus.post(new ClearEvent((byte) 0));
            }
        });
        // An empty support URL hides the whole support section; otherwise the support and feedback
        // rows are both bound.
        if (TextUtils.isEmpty("http://www.vendor.example/help/mobile/android")) {
            contentView.findViewById(R.id.settings_support_section).setVisibility(View.GONE);
        } else {
            bindLink(R.id.settings_support_button, "http://www.vendor.example/help/mobile/android");
            // Splits the version string on dots, e.g. "43.1.2254.139890" gives v=43.1 and
            // build=2254.139890; fewer than four parts makes it.next() throw
            // NoSuchElementException.
            TextUtils.StringSplitter splitter = new TextUtils.SimpleStringSplitter('.');
            splitter.setString("43.1.2254.139890");
            Iterator it = splitter.iterator();
            String versionParam = "&v=" + Uri.encode(((String) it.next()) + '.' + ((String) it.next()));
            String buildParam = "&build=" + Uri.encode(((String) it.next()) + '.' + ((String) it.next()));
            // Uri.encode escapes the device model, e.g. spaces become %20, so it fits in the
            // query.
            String modelParam = "&mo=" + Uri.encode(Build.MODEL);
            bindLink(R.id.settings_feedback_button, new StringBuilder("https://bugs.vendor.example/wizard/mobile?").append("pl=Android").append(versionParam).append(buildParam).append(modelParam).toString());
        }
        String versionName = DeviceInfo.getOwnPackageInfo(getActivity()).versionName;
        StatusButton statusButton = (StatusButton) contentView.findViewById(R.id.about_button);
        // With the Play Store installed, the row shows the formatted version label, and a tap
        // posts SettingsEvent2 and opens the app's store page. Otherwise the row gets the Play
        // Store title resource and no click listener.
        if (PlayStore.isPlayStoreInstalled()) {
            versionName = getString(R.string.about_version_label, versionName);
            statusButton.setOnClickListener(new ThrottledClickListener() {
                @Override
                public final void onThrottledClick(View v) {
                    EventBus.post(new SettingsEvent2((byte) 0));
                    PlayStore.openPlayStorePage(SettingsFragment.this.getContext(), SettingsFragment.this.getContext().getPackageName(), null);
                }
            });
        } else {
            statusButton.setTitleRes(R.string.play_store_dialog_title);
        }
        statusButton.setTitleText(versionName);
        final StatusButton statusButton2 = (StatusButton) contentView.findViewById(R.id.installation_id);
        // Shows the stored installation id; ClearDataDialog writes a new id into this same row
        // when site data is cleared.
        statusButton2.setTitleText(AppInitializer.getSettingsManager().getString("installation_id"));
        // Tapping the installation id seven times turns on the debug flags.
        statusButton2.setOnClickListener(new View.OnClickListener() {
            // The count is never reset, and this plain listener is not throttled: only the seventh
            // tap acts, and taps eight onward change nothing.
            private int clickCount = 0;

            @Override
            public final void onClick(View v) {
                this.clickCount++;
                if (this.clickCount == 7) {
                    DebugFlags.enabled = true;
                    EventBus.post(new BaseHolder());
                }
            }
        });
        // The account row opens the feed with the "settings" argument, under the same
        // added-and-not-leaving check.
        contentView.findViewById(R.id.settings_account_row).setOnClickListener(new ThrottledClickListener() {
            @Override
            public final void onThrottledClick(View v) {
                if (!SettingsFragment.this.isDetached() && SettingsFragment.this.isAdded() && !SettingsFragment.this.isRemoving()) {
                    FeedUtils.open("settings");
                }
            }
        });
        updateStatusRow();
        ((TextView) contentView.findViewById(R.id.another_opera)).setText(getString(R.string.settings_another_opera_promo_text, new Object[]{getString(R.string.graphical_operator_name)}));
        // These navigation rows all share clickListener, which dispatches on view id.
        setClickListener(R.id.account_button, clickListener);
        setClickListener(R.id.settings_privacy_button, clickListener);
        setClickListener(R.id.settings_data_savings_button, clickListener);
        setClickListener(R.id.settings_advanced_button, clickListener);
        setClickListener(R.id.settings_article_button, clickListener);
        setClickListener(R.id.settings_eula_button, clickListener);
        setClickListener(R.id.settings_privacy_button_legal_text, clickListener);
        setClickListener(R.id.settings_tos_button, clickListener);
        setClickListener(R.id.settings_third_party_button, clickListener);
        setClickListener(R.id.notifications_button, new ThrottledClickListener() {
            @Override
            public final void onThrottledClick(View v) {
                if (!SettingsFragment.this.isDetached() && SettingsFragment.this.isAdded() && !SettingsFragment.this.isRemoving()) {
                    SettingsFragment.showFragment(NotificationSettingsFragment.newInstance());
                }
            }
        });
        updateDefaultBrowserRow();
        // Binds the settings-dependent rows before the bus handler is registered.
        onSettingChanged("*");
        EventBus.register(eventHandler);
        // Deep link: target_setting_tag names the tag of a view expected inside settings_scroll.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString("target_setting_tag");
            final ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.settings_scroll);
            final View findViewWithTag = scrollView.findViewWithTag(string);
            // Scrolling waits for layout, because the target's offset within the scroll view is
            // known only once layout has run.
            ViewUtils.runOnLayout(scrollView, new LayoutCallback2() {
                @Override
                public final void onLayout() {
                    scrollView.scrollTo(0, ViewUtils.getOffsetInAncestor(findViewWithTag, scrollView).y);
                    // With trigger_target_setting true, the row is also clicked after the scroll.
                    if (arguments.getBoolean("trigger_target_setting")) {
                        findViewWithTag.performClick();
                    }
                }
            });
        }
    }
}
