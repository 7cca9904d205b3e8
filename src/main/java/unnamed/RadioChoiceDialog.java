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
        setTitle(2131362725);
        setContentProvider(this);
    }

    @Override
    public final void inflateContent(OperaDialog dialog, LayoutInflater inflater, ViewGroup parent) {
        View contentView = inflater.inflate(2130968819, parent);
        RadioListAdapter adapter = new RadioListAdapter(this, getContext());
        ListView list = (ListView) contentView.findViewById(2131886839);
        list.setAdapter(adapter);
        list.setSelection(adapter.selectedPosition);
        setNegativeButton(2131361820, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                RadioChoiceDialog.this.dismiss();
            }
        });
    }
}
