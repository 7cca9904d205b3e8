/*
 * Handles the OK button of a multi-choice ChoiceDialog. It reads the checked rows from the list
 * view and reports them as a confirmed selection.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.ListView;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    final ChoiceDialog outer;
    final ListView listView;

    PositiveClickListener(ChoiceDialog outer, ListView listView) {
        this.outer = outer;
        this.listView = listView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChoiceDialog.notifyListener(outer, true, ChoiceDialog.getCheckedPositions(listView));
    }
}
