/*
 * Dialog that shows one radio button per option of an integer setting and writes the choice back
 * to the settings manager. Callers create it with newInstance(title, key). onCreate reads the key
 * and title from saved state or arguments, and onCreateView builds the buttons from the manager's
 * labels and ids, checking the button equal to the stored value. A click records the option, calls
 * onSelectionChanged, posts a TextClickEvent "key:value" and dismisses. onPause then stores
 * selectedIndex, so the value is written on every pause, with or without a click.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.custom_views.RadioButton;
import com.opera.android.settings.SettingsManager;

public class RadioListDialog extends BaseDialogFragment {

    /**
     * Style resource given to setDialogTheme in onCreate; it is set in the constructor so
     * subclasses can replace it first.
     */
    protected int titleRes;
    /**
     * Layout inflated into the dialog body; subclasses can swap it in their constructor.
     */
    protected int layoutRes;
    protected String settingKey;
    protected String titleText;
    /**
     * Receives the option buttons; it is the view with id dialog_title_bar.
     */
    protected ViewGroup container;
    /**
     * Stored value of the setting, which equals the tag of the checked button because each button
     * is tagged with its option id.
     */
    int selectedIndex;
    private View rootView;

    public RadioListDialog() {
        titleRes = R.style.SettingsDialogTheme;
        layoutRes = R.layout.radio_settings_dialog;
    }

    /**
     * s is the title and s1 the setting key.
     */
    public static RadioListDialog newInstance(String s, String s1) {
        RadioListDialog radiolistdialog = new RadioListDialog();
        radiolistdialog.putArguments(s, s1);
        return radiolistdialog;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog;

        dialog = super.onCreateDialog(bundle);
        dialog.setCanceledOnTouchOutside(true);
        
        return dialog;
    }

    /**
     * Builds one option button with label as[i], tag i and a fresh view id; i is the option id, so
     * it also indexes the labels.
     */
    protected View createOption(LayoutInflater layoutinflater, String as[], int i, boolean flag) {
        RadioButton radiobutton = (RadioButton)layoutinflater.inflate(R.layout.radio_settings_dialog_option, container, false);
        radiobutton.setId(ViewUtils.generateViewId());
        radiobutton.setText(as[i]);
        radiobutton.setTag(Integer.valueOf(i));
        radiobutton.setChecked(flag);
        return radiobutton;
    }

    protected void onSelectionChanged(View from, View to) {}

    protected final void putArguments(String s, String s1) {
        Bundle bundle = new Bundle();
        bundle.putString("setting_key", s1);
        bundle.putString("setting_title", s);
        setArguments(bundle);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        
        setDialogTheme(titleRes);
        
        // After recreation the saved bundle carries the key and title (see onSaveInstanceState);
        // on first creation they come from the arguments.
        if (bundle == null) {
            bundle = getArguments();
        }
        
        settingKey = bundle.getString("setting_key");
        titleText = bundle.getString("setting_title");
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        rootView = layoutinflater.inflate(R.layout.themed_dialog, viewgroup, false);
        ViewGroup viewgroup1 = (ViewGroup)rootView.findViewById(R.id.dialog_layout);
        layoutinflater.inflate(layoutRes, viewgroup1);
        container = (ViewGroup)rootView.findViewById(R.id.dialog_title_bar);
        TextView textview = (TextView)rootView.findViewById(R.id.dialog_title);
        textview.setText(titleText);

        SettingsManager manager = AppInitializer.getSettingsManager();
        
        selectedIndex = manager.getInt(settingKey);

        // ids[i] is the stored value for the i-th option; null means each position is its own
        // value.
        int ids[] = manager.getOptionIds(settingKey);
        String options[] = manager.getOptionLabels(getContext(), settingKey);

        for (int i = 0; i < options.length; i++) {
            int j;
            if (ids != null) {
                j = ids[i];
            } else {
                j = i;
            }
            // Negative ids, such as -1 in app_layout, get no button.
            if (j >= 0) {
                // The label shown is options[j], not options[i]: with ids {1, 0}, both labels
                // appear but in swapped order.
                final View view = createOption(layoutinflater, options, j, j == selectedIndex);
                view.setOnClickListener(new SingleClickListener() {

                    @Override
                    public final void onSingleClick(View singleClickview) {
                        // Clicks that arrive after the fragment has left its activity are ignored.
                        if (isDetached() || !isAdded() || isRemoving()) {
                            return;
                        }
                        // The previous button is found by its tag before selectedIndex changes; it
                        // is null if the stored value had no button.
                        final View oldView = container.findViewWithTag(selectedIndex);
                        selectedIndex = ((Integer)singleClickview.getTag()).intValue();
                        // Called only when a different option was picked; the base implementation
                        // does nothing.
                        if (view != oldView) {
                            onSelectionChanged(view, oldView);
                        }
                        EventBus.post(new TextClickEvent((new StringBuilder()).append(settingKey).append(":").append(selectedIndex).toString()));
                        dismiss();
                    }

                }
                );
                container.addView(view);
            }
        }
        return rootView;
    }

    public void onPause() {
        super.onPause();
        // Saving here rather than on click stores selectedIndex on every pause, even when it is
        // unchanged.
        AppInitializer.getSettingsManager().setInt(settingKey, selectedIndex);
    }

    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Kept for onCreate after recreation, which prefers the saved bundle over the arguments.
        bundle.putString("setting_key", settingKey);
        bundle.putString("setting_title", titleText);
    }

}
