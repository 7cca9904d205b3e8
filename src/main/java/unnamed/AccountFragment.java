package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;

/**
 * Account settings: who is signed in for sync, and a button that opens the sign-in screen.
 */
public final class AccountFragment extends BaseSettingsFragment {

    public AccountFragment() {
        super(R.layout.settings_account, R.string.settings_row_account);
    }

    @Override
    protected Set<String> getSettingKeys() {
        return Collections.emptySet();
    }

    @Override
    protected void onSettingChanged(String key) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String name = AccountState.getStatusText();
        ((TextView) view.findViewById(R.id.account_status)).setText(
                TextUtils.isEmpty(name) ? getString(R.string.status_not_logged_in) : name);
        view.findViewById(R.id.account_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransitionBuilder transition =
                        FragmentTransition.forFragment(SyncLoginFragment.newInstance("", true));
                transition.cancelable = true;
                EventBus.post(transition.build());
            }
        });
    }
}
