package unnamed;

import android.view.View;

import com.opera.android.settings.SettingsManager;
import com.opera.android.settings.StatusButton;
import com.opera.android.settings.SwitchButton;

/**
 * Binds the rows of a settings screen to their settings. A row carries its setting key as its
 * tag: a SwitchButton turns the setting on and off, a StatusButton shows the chosen option and
 * opens the dialog that changes it.
 */
public class SettingsPresenter {

    /**
     * Binds the row; a view without a setting key as its tag is left alone.
     */
    public void bind(View row) {
        if (row == null || !(row.getTag() instanceof String)) {
            return;
        }
        final String key = (String) row.getTag();
        final SettingsManager settings = AppInitializer.getSettingsManager();
        if (row instanceof SwitchButton) {
            SwitchButton switchButton = (SwitchButton) row;
            switchButton.setCheckedQuietly(settings.isEnabled(key));
            switchButton.listener = new SwitchButtonListener() {
                @Override
                public void onSwitchToggled(SwitchButton button) {
                    settings.setBoolean(key, button.isChecked());
                }
            };
        } else if (row instanceof StatusButton) {
            final StatusButton button = (StatusButton) row;
            button.setSubtitle(getSelectedLabel(row, settings, key));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RadioListDialog.newInstance(button.getTitle(), key).requestShow(v.getContext());
                }
            });
        }
    }

    /**
     * The label of the stored option, or an empty string when the setting has no labelled
     * options.
     */
    static String getSelectedLabel(View row, SettingsManager settings, String key) {
        String[] labels = settings.getOptionLabels(row.getContext(), key);
        int index = settings.getInt(key);
        if (index < 0 || index >= labels.length || labels[index] == null) {
            return "";
        }
        return labels[index];
    }
}
