/*
 * Dialog that lists every suggested source as a radio button in label order and reports the chosen
 * key to a listener. newInstance stores the label provider and listener directly on the instance.
 * onCreateView builds one button per sorted key, checking the previously chosen key or else the
 * default. A click stores that button's key and dismisses, and onDismiss passes the stored key to
 * the listener, so dismissing without a click reports the preselected default.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.custom_views.RadioButton;

import java.util.List;

public final class SourceChooserDialog extends BaseDialogFragment {

    private SourceSelectionListener listener;
    /**
     * Key reported on dismiss; it stays set if the view is rebuilt, so an earlier choice stays
     * checked.
     */
    SourceKey selected;
    private ViewGroup container;
    private LayoutInflater inflater;
    private SettingLabelProvider labels;

    public static SourceChooserDialog newInstance(SettingLabelProvider labels, SourceSelectionListener listener) {
        SourceChooserDialog sourcechooserdialog = new SourceChooserDialog();
        sourcechooserdialog.listener = listener;
        sourcechooserdialog.labels = labels;
        return sourcechooserdialog;
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setDialogTheme(R.style.SettingsDialogTheme);
    }

    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        inflater = layoutinflater;
        
        View view = layoutinflater.inflate(R.layout.themed_dialog, viewgroup, false);
        ViewGroup viewgroup1 = (ViewGroup)view.findViewById(R.id.dialog_layout);
        layoutinflater.inflate(R.layout.radio_settings_dialog, viewgroup1);
        container = (ViewGroup)view.findViewById(R.id.dialog_title_bar);
        TextView textview = (TextView)view.findViewById(R.id.dialog_title);
        textview.setText(R.string.daily_horoscope_choose_sign_title);
        // Cleared so the container holds only the buttons added below.
        container.removeAllViews();
        if (labels != null) {
            List<RssSourceKey> list = labels.getSortedKeys();
            RssSourceKey defaultKey = labels.defaultKey;
            
            for (RssSourceKey rssSourceKey : list) {
                final SourceKey sourceKey = new SourceKey(rssSourceKey);
                
                // Fills only an empty selection, so a key chosen earlier wins over the default.
                if (selected == null && rssSourceKey.equals(defaultKey)) {
                    selected = sourceKey;
                }
                
                String label = labels.getLabel(rssSourceKey);
                LayoutInflater layoutinflater1 = inflater;
                // SourceKey equality compares the wrapped keys, so this fresh wrapper can match
                // selected.
                boolean checked = sourceKey.equals(selected);

                RadioButton radiobutton = (RadioButton)layoutinflater1.inflate(R.layout.radio_settings_dialog_option, container, false);
                container.addView(radiobutton);
                radiobutton.setText(label);
                radiobutton.setChecked(checked);
                radiobutton.setTag(sourceKey);
                radiobutton.setOnClickListener(new android.view.View.OnClickListener() {

                    public final void onClick(View view) {
                        if (isDetached() || !isAdded() || isRemoving()) {
                            return;
                        }
                        
                        // The tag is the SourceKey set on this button above.
                        selected = (SourceKey)view.getTag();
                        dismiss();
                    }

                }
                );
            }

        }
        return view;
    }

    public final void onDismiss(DialogInterface dialoginterface) {
        super.onDismiss(dialoginterface);
        if (selected != null && listener != null) {
            listener.onSourceSelected((selected).key);
        }
    }

}
