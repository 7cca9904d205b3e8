package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A tap in single-choice mode confirms the tapped item and then closes the dialog.
 */
final class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
    final ChoiceDialog outer;
    final ListView listView;

    ChoiceItemClickListener(ChoiceDialog outer, ListView listView) {
        this.outer = outer;
        this.listView = listView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChoiceDialog.notifyListener(outer, true, ChoiceDialog.getCheckedPositions(listView));
        outer.dialog.dismiss();
    }
}
