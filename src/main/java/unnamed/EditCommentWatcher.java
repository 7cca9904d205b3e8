/*
 * Listens to the comment editor's text field and keeps the layout in step with it. Focus changes
 * are forwarded to EditCommentLayout.setFocusState, and an edit callback clears focus. After every
 * text change the submit button is enabled only when the text has non-whitespace content. The
 * remaining TextWatcher and EditTextListener callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.opera.android.bar.EditCommentLayout;
import com.opera.android.custom_views.ObservableEditText;

public final class EditCommentWatcher implements TextWatcher, EditTextListener {
    final EditCommentLayout layout;

    private EditCommentWatcher(EditCommentLayout layout) {
        this.layout = layout;
    }

    public EditCommentWatcher(EditCommentLayout layout, byte b) {
        this(layout);
    }

    @Override
    public final void onTextEdit(final ObservableEditText editText) {
        this.layout.editText.clearFocus();
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public final void onTextClear(final ObservableEditText editText) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onFocusChange(final ObservableEditText editText, final boolean hasFocus) {
        EditCommentLayout.setFocusState(this.layout, hasFocus);
    }

    @Override
    public final void onDone() {
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // Trimming first means input of only spaces leaves submit disabled, while " a " enables
        // it; an empty field also disables it.
        EditCommentLayout.getSubmitButton(this.layout).setEnabled(!editable.toString().trim().isEmpty());
    }
}
