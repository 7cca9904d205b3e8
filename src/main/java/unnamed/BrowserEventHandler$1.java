/*
 * Restores the activity's focus, inflates a QR scan view, gives it the holder's callback as its
 * reader, and attaches it straight to the window manager rather than to the activity's view tree.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.opera.android.qr.QrScanView;

final class BrowserEventHandler$1 implements Runnable {
	final BrowserEventHandler handler;
	final CallbackHolder holder;

	BrowserEventHandler$1(BrowserEventHandler handler, CallbackHolder holder) {
		this.handler = handler;
		this.holder = holder;
	}

	@Override public final void run() {
		handler.activity.restoreFocus();
		// Inflated with a null parent, so no parent layout params are applied.
		QrScanView scanView = (QrScanView) LayoutInflater.from(handler.activity)
				.inflate(R.layout.qr_scan_view, null);
		scanView.reader = holder.callback;
		scanView.attachTo(
				(WindowManager) handler.activity.getSystemService(Context.WINDOW_SERVICE));
	}
}
