/*
 * No-op EditTextListener. Subclasses can override only the text-edit and focus callbacks, because
 * the close, done and clear callbacks are final.
 */
package unnamed;

import com.opera.android.custom_views.ObservableEditText;

public class EditTextListenerAdapter implements EditTextListener {
    @Override
    public void onTextEdit(ObservableEditText view) {
    }

    @Override
    public void onFocusChange(ObservableEditText view, boolean hasFocus) {
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void onDone() {
    }

    @Override
    public final void onTextClear(ObservableEditText view) {
    }
}
