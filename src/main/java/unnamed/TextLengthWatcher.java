/*
 * After each change to the name field, shows the name's length from getUtf8Length against a limit
 * of 255 and enables the clear button only for non-blank text.
 */
package unnamed;

import android.text.Editable;

import com.opera.android.downloads.DownloadConfirmationSheet;

public final class TextLengthWatcher extends SimpleTextWatcher {
    final DownloadConfirmationSheet sheet;

    private TextLengthWatcher(DownloadConfirmationSheet sheet) {
        this.sheet = sheet;
    }

    public TextLengthWatcher(DownloadConfirmationSheet sheet, byte unused) {
        this(sheet);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        final String text = s.toString();
        final int nameLength = DownloadFileUtils.getUtf8Length(text);

        // The 255 is only shown in the label; nothing here stops longer input.
        final String sizeText = sheet.getContext().getString(R.string.edit_text_length_format,
                nameLength, 255);
        DownloadConfirmationSheet.getSizeLabel(sheet).setText(sizeText);
        // Whitespace-only text, such as three spaces, counts as blank and disables the button.
        DownloadConfirmationSheet.getClearButton(sheet).setEnabled(!text.trim().isEmpty());
    }
}
