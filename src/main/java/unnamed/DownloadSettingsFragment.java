package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Download settings: whether every download is confirmed first, how many download at once, and
 * whether paused downloads are told of in a notification.
 */
public final class DownloadSettingsFragment extends BaseSettingsFragment {
    private static final Set<String> KEYS = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
            "downloads_confirm_all", "downloads_concurrent_count", "downloads_notify_paused")));

    public DownloadSettingsFragment() {
        super(R.layout.settings_downloads, R.string.settings_row_downloads);
    }

    public static DownloadSettingsFragment create() {
        return new DownloadSettingsFragment();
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
