/*
 * Toast callback that, when the toast is dismissed, posts a transition opening
 * NewsSettingsFragment and returns true.
 */
package unnamed;

import com.opera.android.settings.NewsSettingsFragment;

final class OpenNewsSettingsAction implements ToastCallback {
    OpenNewsSettingsAction() {
    }

    @Override
    public boolean onDismiss() {
        EventBus.post(FragmentTransition.forFragment(new NewsSettingsFragment()).build());
        return true;
    }

    @Override
    public void onShow() {
    }
}
