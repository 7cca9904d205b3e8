package unnamed;

import android.graphics.ColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.ExtraClickFrameLayout;

/**
 * Facebook notification bar switch. Whether it can be used depends on both the Facebook connection
 * and the privacy manager state.
 */
public final class ClickableSwitchFragment extends BaseSwitchFragment {
    private final PushRegistrationSubscriber clickListener = new PushRegistrationSubscriber(this);
    private boolean suppressClick;

    public static ClickableSwitchFragment newInstance() {
        return new ClickableSwitchFragment();
    }

    public ClickableSwitchFragment() {
        super(R.string.settings_privacy_title);
    }

    /**
     * The switch stays usable while the bar is on even without a Facebook connection, so the user
     * can still turn it off; it takes clicks only while no push registration runs.
     */
    final void updateSwitchState() {
        AppContext.getPrivacyPolicy();
        boolean isPolicyAccepted = PrivacyPolicy.isPushAvailable();
        boolean privacyEnabled = AppContext.getPrivacyPolicy().isIdle();
        this.switchButton.setEnabled(isPolicyAccepted || PrivacyManager.isEnabled());
        this.switchButton.setClickable(privacyEnabled);
        this.switchButton.setChecked(PrivacyManager.isEnabled());
    }

    @Override
    protected final void applyColorFilter(View view, ColorFilter cf) {
        PrivacyManager privacyManager = AppContext.getPrivacyManager();
        privacyManager.loadBadgeBitmaps(new BadgeImageSetter(privacyManager, view, cf), view.getContext(), false, false, false, false);
    }

    @Override
    protected final void onSwitchChanged(boolean checked) {
        AppContext.getPrivacyManager().setEnabled(checked);
        updateSwitchState();
        // A toggle is followed by a click on the surrounding frame. This flag makes that one click
        // skip the confirm-dialog check.
        this.suppressClick = true;
    }

    @Override
    public final void onClick(View button) {
        if (button.getId() == R.id.switch_frame) {
            if (this.suppressClick) {
                this.suppressClick = false;
            } else {
                AppContext.getPrivacyPolicy();
                boolean isPolicyAccepted = PrivacyPolicy.isPushAvailable();
                boolean isPrivacyEnabled = PrivacyManager.isEnabled();
                // Turning the switch on without a Facebook connection asks to connect first and
                // swallows the click instead of toggling.
                if (!isPolicyAccepted && !isPrivacyEnabled) {
                    NotificationSettingsFragment.showConnectFacebookDialog(getActivity(), false, true);
                    return;
                }
            }
        }
        super.onClick(button);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, parent, savedInstanceState);
        inflater.inflate(R.layout.main_settings_clickable_item, this.container);
        this.switchButton.setTitleRes(R.string.settings_privacy_title);
        this.switchButton.setSubtitleRes(R.string.settings_privacy_description);
        ((ExtraClickFrameLayout) v.findViewById(R.id.switch_frame)).extraClickListener = this;
        updateSwitchState();
        // Registration is paired with unregister in onDestroyView, so updates reach only a live
        // view.
        EventBus.register(this.clickListener);
        return v;
    }

    @Override
    public final void onDestroyView() {
        EventBus.unregister(this.clickListener);
        super.onDestroyView();
    }
}
