package unnamed;

import android.net.http.SslError;

import com.opera.android.browser.dialog.SecurityWarningSheet;

/**
 * Binds the listener and the SSL error to a security warning sheet. Dismissing the sheet reports
 * onCancel.
 */
public final class SslWarningContent implements SheetCallbacks {
	private final SslWarningListener listener;
	private final SslError error;

	public SslWarningContent(SslWarningListener listener, SslError error) {
		this.listener = listener;
		this.error = error;
	}

	public final void onDismiss() {
		listener.onCancel();
	}

	public final void onSheetCreated(BaseBottomSheet sheet) {
		SecurityWarningSheet.bindArgs((SecurityWarningSheet) sheet, listener, error);
	}
}
