package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Privacy settings: cookies, saved passwords, usage statistics and personalized ads.
 */
public final class PrivacyFragment extends BaseSettingsFragment {
    private static final Set<String> KEYS = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
            "accept_cookies", "save_passwords", "ga_usage_statistics", "personalized_ads")));

    public PrivacyFragment() {
        super(R.layout.settings_privacy, R.string.settings_privacy_title);
    }

    @Override
    protected Set<String> getSettingKeys() {
        return KEYS;
    }

    @Override
    protected void onSettingChanged(String key) {
        presenter.bind(contentView.findViewWithTag(key));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (String key : KEYS) {
            presenter.bind(contentView.findViewWithTag(key));
        }
    }
}
