/*
 * Lists string choices using the platform's checkbox row layout for multi-choice dialogs and its
 * radio-button row layout otherwise.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

final class ChoiceAdapter extends ArrayAdapter<String> {
    public ChoiceAdapter(Context context, String[] items, boolean isMultiChoice) {
        super(context, isMultiChoice ? android.R.layout.select_dialog_multichoice : android.R.layout.select_dialog_singlechoice, items);
    }
}
