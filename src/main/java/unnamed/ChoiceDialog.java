/*
 * Builds a list dialog of string choices, single or multiple, and reports the outcome through a
 * ChoiceDialogListener. Multi-choice dialogs get OK and Cancel buttons: OK reports the checked
 * positions, while Cancel or cancelling reports an unconfirmed result with null indices.
 * Single-choice dialogs have no buttons and rely on an item-click listener. dismissCurrent closes
 * whichever dialog the static current field refers to.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

final class ChoiceDialog {
    /**
     * Not assigned in this class. dismissCurrent does nothing while it is null.
     */
    static ChoiceDialog current;
    AlertDialog dialog;
    final ChoiceDialogListener listener;

    ChoiceDialog(Context context, String[] items, boolean isMultiChoice, int[] selectedIndices, ChoiceDialogListener listener) {
        this.dialog = null;
        this.listener = listener;
        ListView listView = new ListView(context);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context).setView(listView).setCancelable(true);
        builder.setInverseBackgroundForced(true);
        if (isMultiChoice) {
            builder.setPositiveButton(android.R.string.ok, new PositiveClickListener(this, listView));
            builder.setNegativeButton(android.R.string.cancel, new NegativeClickListener(this));
        }
        dialog = builder.create();
        ArrayAdapter<String> adapter = new ChoiceAdapter(context, items, isMultiChoice);
        listView.setAdapter(adapter);
        listView.setFocusableInTouchMode(true);
        if (isMultiChoice) {
            // Every index in selectedIndices is pre-checked.
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            for (int i = 0; i < selectedIndices.length; i++) {
                // A repeated index just checks the same row again.
                listView.setItemChecked(selectedIndices[i], true);
            }
        } else {
            // Only the first index in selectedIndices is used, and an empty array selects nothing.
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setOnItemClickListener(new ChoiceItemClickListener(this, listView));
            if (selectedIndices.length > 0) {
                listView.setSelection(selectedIndices[0]);
                listView.setItemChecked(selectedIndices[0], true);
            }
        }
        // Set for both modes, so a single-choice dialog reports cancellation the same way a
        // multi-choice one does.
        dialog.setOnCancelListener(new CancelListener(this));
        // Dismissal, whether from a button or from dismissCurrent, also goes to
        // ChoiceDismissListener.
        dialog.setOnDismissListener(new ChoiceDismissListener(this));
    }

    public static void dismissCurrent() {
        if (current != null) {
            // Dismissing rather than cancelling, so CancelListener is not triggered.
            current.dialog.dismiss();
        }
    }

    static void notifyListener(ChoiceDialog choiceDialog, boolean wasConfirmed, int[] selectedIndices) {
        // Static helper that the click and cancel listeners use to reach the dialog's listener.
        choiceDialog.listener.onSelectionChanged(wasConfirmed, selectedIndices);
    }

    /**
     * getCheckedItemPositions can hold false entries for unchecked rows. The first pass counts
     * true entries to size the array, and the second copies their positions in key order. For
     * example, {1:true, 3:false, 4:true} gives [1, 4].
     */
    static int[] getCheckedPositions(ListView listView) {
        int idx = 0;
        SparseBooleanArray checkedPositions = listView.getCheckedItemPositions();
        int checkedCount = 0;
        for (int i = 0; i < checkedPositions.size(); i++) {
            if (checkedPositions.valueAt(i)) {
                checkedCount++;
            }
        }
        int[] checkedIndices = new int[checkedCount];
        for (int i = 0; i < checkedPositions.size(); i++) {
            if (checkedPositions.valueAt(i)) {
                checkedIndices[idx] = checkedPositions.keyAt(i);
                idx++;
            }
        }
        return checkedIndices;
    }
}
