/*
 * Dismisses the given OperaDialog on click; DismissButtonContent attaches it to the OK button it
 * inflates.
 */
package unnamed;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener { 

	final DismissButtonContent content;
	final OperaDialog dialog;

	DialogDismissClickListener(DismissButtonContent content, OperaDialog dialog) {
		this.content = content;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
