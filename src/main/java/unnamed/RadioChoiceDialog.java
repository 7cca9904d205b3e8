/*
 * A language picker dialog that acts as its own content provider, so inflateContent fills it with
 * a list backed by RadioListAdapter and scrolls to the current choice. The adapter holds this
 * dialog as its owner and dismisses it once a language is picked. The cancel button only dismisses
 * and leaves the language unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public final class RadioChoiceDialog extends ThemedDialog implements ContentInflater {
    public RadioChoiceDialog(Context context) {
        super(context);
        setTitle(R.string.settings_language_title);
        setContentProvider(this);
    }

    @Override
    public final void inflateContent(OperaDialog dialog, LayoutInflater inflater, ViewGroup parent) {
        View contentView = inflater.inflate(R.layout.language_list_dialog, parent);
        RadioListAdapter adapter = new RadioListAdapter(this, getContext());
        ListView list = (ListView) contentView.findViewById(R.id.language_list);
        list.setAdapter(adapter);
        list.setSelection(adapter.selectedPosition);
        setNegativeButton(R.string.cancel_button_label, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                RadioChoiceDialog.this.dismiss();
            }
        });
    }
}
