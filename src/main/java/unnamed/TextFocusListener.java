/*
 * Calls commitEdit with false on each text edit and whenever the name field loses focus; the
 * editor action uses true instead.
 */
package unnamed;

import com.opera.android.custom_views.ObservableEditText;
import com.opera.android.downloads.DownloadConfirmationSheet;

public final class TextFocusListener extends EditTextListenerAdapter {
    final DownloadConfirmationSheet sheet;

    private TextFocusListener(DownloadConfirmationSheet sheet) {
        this.sheet = sheet;
    }

    public TextFocusListener(DownloadConfirmationSheet sheet, byte unused) {
        this(sheet);
    }

    @Override
    public final void onTextEdit(ObservableEditText editText) {
        DownloadConfirmationSheet.commitEdit(sheet, false);
    }

    @Override
    public final void onFocusChange(ObservableEditText editText, boolean hasFocus) {
        // Gaining focus commits nothing.
        if (!hasFocus) {
            DownloadConfirmationSheet.commitEdit(sheet, false);
        }
    }
}
