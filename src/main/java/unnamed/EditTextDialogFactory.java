/*
 * Extends the message dialog with an editable text field. After the base setup it makes the field
 * visible and, if initial text was given, fills it in.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

public final class EditTextDialogFactory extends MessageDialogFactory{
	private final String initialText;

	public EditTextDialogFactory(NavigationTarget listener, String title, String message, String initialText) {
		super(listener, title, message);
		this.initialText = initialText;
	}

	@Override
	public final void initView(final OperaDialog dialog) {
		super.initView(dialog);
		EditText editText = (EditText) dialog.findViewById(R.id.text);
		editText.setVisibility(View.VISIBLE);
		// Null or empty initial text leaves the field blank. Otherwise all of it is selected, so
		// typing replaces it.
		if (!TextUtils.isEmpty(initialText)) {
			editText.setText(initialText);
			editText.selectAll();
		}
	}
}
