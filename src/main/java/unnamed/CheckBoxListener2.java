/*
 * Reacts to a check box change in ReasonSelectFragment by recomputing whether its submit button
 * should be enabled. It reads the fragment's container and submitButton fields directly, and
 * enables the button when any row is filled in: either a checked box, or, for a row without a
 * check box that is an EditText, non-empty text.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.opera.android.custom_views.CheckBox;

public final class CheckBoxListener2 implements CheckBoxListener {
    final ReasonSelectFragment reasonSelectFragment;

    public CheckBoxListener2(ReasonSelectFragment reasonSelectFragment) {
        this.reasonSelectFragment = reasonSelectFragment;
    }

    @Override
    public final void onCheckBox(CheckBox checkBox) {
        boolean enabled = false;
        // Rows are scanned in order and the scan stops at the first filled one; an empty container
        // leaves the button disabled.
        int childCount = this.reasonSelectFragment.container.getChildCount();
        for(int i = 0; i < childCount; i++) {
            View child = this.reasonSelectFragment.container.getChildAt(i);
            // A row that has a check box is judged only by that box, so its other content never
            // counts.
            View checkBoxId = child.findViewById(R.id.check_box);
            if(checkBoxId != null) {
                if(((CheckBox) checkBoxId).isChecked()) {
                    enabled = true;
                    break;
                }
            } else if(child instanceof EditText && !TextUtils.isEmpty(((EditText) child).getText().toString())) {
                enabled = true;
                break;
            }
        }
        this.reasonSelectFragment.submitButton.setEnabled(enabled);
    }
}
