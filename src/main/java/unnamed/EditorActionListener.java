/*
 * Commits the file-name edit when the keyboard's action key is pressed, but only while the clear
 * button is enabled.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.opera.android.downloads.DownloadConfirmationSheet;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    final DownloadConfirmationSheet sheet;

    private EditorActionListener(DownloadConfirmationSheet sheet) {
        this.sheet = sheet;
    }

    public EditorActionListener(DownloadConfirmationSheet sheet, byte unused) {
        this(sheet);
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // TextLengthWatcher enables the clear button only for non-blank text, so its state doubles
        // as the check for a usable name.
        if (DownloadConfirmationSheet.getClearButton(sheet).isEnabled()) {
            DownloadConfirmationSheet.commitEdit(sheet, true);
        }
        // Returns true so the action is consumed in every case.
        return true;
    }
}
