package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Advanced settings: page content (pop-ups, JavaScript, text wrap, text size, reader mode,
 * images) and location access.
 */
public final class AdvancedFragment extends BaseSettingsFragment {
    private static final Set<String> KEYS = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
            "block_popups", "javascript", "text_wrap", "obml_text_size", "reader_mode",
            "image_mode", "geolocation")));

    public AdvancedFragment() {
        super(R.layout.settings_advanced, R.string.settings_row_advanced);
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
