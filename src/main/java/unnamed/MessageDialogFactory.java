/*
 * Builds a dialog with a title and a message that touching outside cannot cancel, and reports the
 * outcome to a NavigationTarget. createDialog leaves inflation to the dialog's content provider,
 * which calls initView afterwards, so subclasses can override initView to change the inflated
 * views. The OK button passes the text of the R.id.text view to onConfirm. Cancel, a back-key
 * cancel and onDismissed all end in listener.onCancel.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

public class MessageDialogFactory implements DialogRequest2 {

	/**
	 * Receives onConfirm with the entered text, or onCancel.
	 */
	final NavigationTarget listener;
	private final String title;
	private final String message;

	MessageDialogFactory(NavigationTarget listener, String title, String message) {
		this.listener = listener;
		this.title = title;
		this.message = message;
	}

	/** The byte only gives subclasses a constructor of their own. */
	MessageDialogFactory(NavigationTarget listener, String title, String message, byte unused) {
		this(listener, title, message);
	}

	@Override
	public final CancelableDialog createDialog(Context context, Tab tab) {
		OperaDialog dialog = new OperaDialog(context);
		// initView runs only once the layout has been inflated, so its findViewById calls find the
		// inflated views.
		dialog.setContentProvider(new ContentInflater() {
			public final void inflateContent(OperaDialog dialog, LayoutInflater inflater, ViewGroup parent) {
				inflater.inflate(R.layout.download_dialog, parent);
				initView(dialog);
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		// A cancel, such as the back key, is reported the same way as the Cancel button.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public final void onCancel(DialogInterface dialog) {
				onDismissed();
			}
		});
		return dialog;
	}

	public void initView(final OperaDialog dialog) {
		dialog.setTitle(title);
		TextView textView = (TextView) dialog.findViewById(R.id.message);
		textView.setText(message);
		dialog.setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
			@Override
			public final void onClick(DialogInterface d, int which) {
				// The text is read when the button is clicked, so it is whatever is in the field
				// at that moment.
				TextView textView = (TextView) dialog.findViewById(R.id.text);
				String value = textView.getText().toString();
				listener.onConfirm(value);
				dialog.dismiss();
			}
		});
		dialog.setNegativeButton(R.string.cancel_button_label, new DialogInterface.OnClickListener() {
			@Override
			public final void onClick(DialogInterface d, int which) {
				// onDismissed runs before dismiss, so the listener hears of the cancel.
				onDismissed();
				dialog.dismiss();
			}
		});
	}

	/** Also called when the dialog is dropped without being shown. */
	@Override
	public final void onDismissed() {
		listener.onCancel();
	}
}
