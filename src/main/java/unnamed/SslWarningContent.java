package unnamed;

import android.net.http.SslError;

import com.opera.android.browser.dialog.SecurityWarningSheet;

/**
 * Binds the listener and the SSL error to a security warning sheet. A sheet dismissed without a
 * choice counts as going back to safety (onVisitSecure).
 */
public final class SslWarningContent implements SheetCallbacks {
	private final SslErrorListener listener;
	private final SslError error;
	private SecurityWarningSheet sheet;

	public SslWarningContent(SslErrorListener listener, SslError error) {
		this.listener = listener;
		this.error = error;
	}

	public final void onDismiss() {
		if (sheet != null) {
			sheet.onClosed();
		} else {
			listener.onVisitSecure();
		}
	}

	public final void onSheetCreated(BaseBottomSheet sheet) {
		this.sheet = (SecurityWarningSheet) sheet;
		SecurityWarningSheet.bindArgs(this.sheet, listener, error);
	}
}
