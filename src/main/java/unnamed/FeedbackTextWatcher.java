/*
 * Keeps ReasonSelectFragment's submit button in step with its free-text reason fields, using the
 * same any-row-filled scan as CheckBoxListener2. It also handles focus for those fields. On focus
 * it scrolls the fragment's scroll view so the field sits a fixed offset below the top, and on
 * losing focus it hides the keyboard. The fragment creates one instance and shares it across all
 * text rows, and the watcher reads the fragment's container, submitButton and scrollView fields
 * directly.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.opera.android.custom_views.CheckBox;
import com.opera.android.custom_views.ObservableEditText;

final class FeedbackTextWatcher implements TextWatcher, EditTextListener {
    final ReasonSelectFragment fragment;

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Only pure insertions or deletions can change whether a field is empty
        if(before == 0 || count == 0) {
            // Becomes true on the first checked box, or on the first EditText row without a check
            // box that holds text; with every row empty it stays false and the button is disabled.
            boolean enabled = false;
            int childCount = this.fragment.container.getChildCount();
            for(int i = 0; i < childCount; i++) {
                View child = this.fragment.container.getChildAt(i);
                View checkBox = child.findViewById(R.id.check_box);
                if(checkBox != null) {
                    if(((CheckBox) checkBox).isChecked()) {
                        enabled = true;
                        break;
                    }
                } else if(child instanceof EditText && !TextUtils.isEmpty(((EditText) child).getText().toString())) {
                    enabled = true;
                    break;
                }
            }
            this.fragment.submitButton.setEnabled(enabled);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void onDone() {
    }

    @Override
    public final void onTextClear(ObservableEditText editText) {
    }

    @Override
    public final void onTextEdit(ObservableEditText editText) {
        editText.clearFocus();
    }

    @Override
    public final void onFocusChange(final ObservableEditText editText, boolean hasFocus) {
        if(hasFocus) {
            // Posting defers the scroll to a later turn of the UI message queue, so getTop is read
            // after pending work such as layout.
            editText.post(new Runnable() {
                @Override
                public final void run() {
                    // For example, a field whose top is 400 px with a 48 px offset scrolls to y
                    // 352, leaving a 48 px gap above the field.
                    FeedbackTextWatcher.this.fragment.scrollView.smoothScrollTo(0, editText.getTop() - editText.getResources().getDimensionPixelSize(R.dimen.feedback_scroll_offset));
                }
            });
        } else {
            ViewUtils3.hideKeyboard((View) editText);
        }
    }

    @Override
    public final void onClose() {
    }

    private FeedbackTextWatcher(ReasonSelectFragment fragment) {
        this.fragment = fragment;
    }

    FeedbackTextWatcher(ReasonSelectFragment fragment, byte b) {
        this(fragment);
    }
}
