/*
 * Clear-data confirmation dialog with three checkboxes: cache, browsing history and site data.
 * When the positive button is pressed, it clears each checked kind by posting that kind's bus
 * event and doing the matching local work. The constructor registers the dialog itself as its
 * content provider, and inflateContent builds the layout and sets both buttons. The StatusButton
 * passed at construction is the installation id row; it is rewritten when site data is cleared, so
 * it shows the new id.
 */
package unnamed;

import com.opera.android.settings.SettingsManager$OverriddenDefaultSearchEngine;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.opera.android.custom_views.CheckBox;
import com.opera.android.settings.SettingsManager;
import com.opera.android.settings.StatusButton;

final class ClearDataDialog extends OperaDialog implements DialogInterface.OnClickListener, ContentInflater {
    private final StatusButton button;

    private ClearDataDialog(Context context, StatusButton statusButton) {
        super(context);
        this.button = statusButton;
        setTitle(R.string.clear_data_title);
        setContentProvider(this);
    }

    /**
     * The byte argument is ignored; this constructor only lets other classes in the package reach
     * the private constructor.
     */
    ClearDataDialog(Context context, StatusButton statusButton, byte b) {
        this(context, statusButton);
    }

    @Override
    public final void inflateContent(OperaDialog operaDialog, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        layoutInflater.inflate(R.layout.clear_data_dialog, viewGroup);
        setPositiveButton(R.string.ok_dialog_button, this);
        setNegativeButton(R.string.cancel_button_label, this);
        // Touching outside cancels the dialog without reaching onClick, so nothing is cleared.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Cancel without clearing.
        if (i == DialogInterface.BUTTON_NEGATIVE) {
            dismiss();
            return;
        }
        // The checkboxes come from the layout inflated in inflateContent and are read only now,
        // when the positive button is pressed.
        boolean isChecked = ((CheckBox) findViewById(R.id.cache_checkbox)).isChecked();
        boolean isChecked2 = ((CheckBox) findViewById(R.id.browsing_history_checkbox)).isChecked();
        boolean isChecked3 = ((CheckBox) findViewById(R.id.site_data_checkbox)).isChecked();
        if (isChecked) {
            EventBus.post(new AppEvent());
        }
        if (isChecked2) {
            EventBus.post(new ClearHistoryEvent());
            // The visited pages go too: the history list and the suggestions made from it.
            AppContext.getHistoryService().clear();
        }
        if (isChecked3) {
            EventBus.post(new ClearSiteDataEvent());
            SettingsManager settingsManager = AppInitializer.getSettingsManager();
            settingsManager.removeKeys("geolocation_allow_list", "geolocation_deny_list");
            settingsManager.removeKeys("user_media_allow_list", "user_media_deny_list");
            StatusButton statusButton = this.button;
            // A new installation id replaces the stored one and appears on the settings row at
            // once, without reloading the screen.
            String generateInstallationId = SettingsManager.generateInstallationId();
            settingsManager.setString("installation_id", generateInstallationId);
            statusButton.setTitleText(generateInstallationId);
            settingsManager.setString("ignored_unknown_protocol_errors", (String) null);
            for (SettingsManager$OverriddenDefaultSearchEngine engine : SettingsManager$OverriddenDefaultSearchEngine.values()) {
                settingsManager.remove2(SettingsManager$OverriddenDefaultSearchEngine.getDontAskKey(engine));
            }
        }
        // With no box checked there is no toast; the dialog is only dismissed.
        if (isChecked || isChecked2 || isChecked3) {
            Toast.makeText(getContext(), R.string.clear_data_success, Toast.LENGTH_SHORT).show();
        }
        dismiss();
    }
}
