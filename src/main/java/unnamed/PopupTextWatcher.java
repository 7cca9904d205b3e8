/*
 * Watches the text fields of InAppropriatePopup. A pure insertion or deletion asks the popup to
 * recompute its submit state. Gaining focus posts a PopupScrollRunnable to bring the field into
 * view, and losing focus hides the keyboard. The remaining callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.opera.android.custom_views.ObservableEditText;
import com.opera.android.recommendations.feedback.InAppropriatePopup;

public final class PopupTextWatcher implements TextWatcher, EditTextListener {
    final InAppropriatePopup popup;

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Only pure insertions or deletions can change whether a field is empty
        if(before == 0 || count == 0) {
            InAppropriatePopup.updateSubmitState(this.popup);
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
    public final void onFocusChange(ObservableEditText editText, boolean hasFocus) {
        if(hasFocus) {
            // Posted rather than run at once, so the scroll reads the field's position after
            // pending layout.
            editText.post(new PopupScrollRunnable(this, editText));
        } else {
            ViewUtils3.hideKeyboard((View) editText);
        }
    }

    @Override
    public final void onClose() {
    }

    private PopupTextWatcher(InAppropriatePopup popup) {
        this.popup = popup;
    }

    public PopupTextWatcher(InAppropriatePopup popup, byte b) {
        this(popup);
    }

}
