/*
 * Callbacks for an observable edit text: text edits, focus changes and clearing, plus close and
 * done actions that carry no view.
 */
package unnamed;

import com.opera.android.custom_views.ObservableEditText;

public interface EditTextListener {
    void onTextEdit(ObservableEditText editText);

    void onFocusChange(ObservableEditText editText, boolean focus);

    void onTextClear(ObservableEditText editText);

    void onClose();

    void onDone();
}
