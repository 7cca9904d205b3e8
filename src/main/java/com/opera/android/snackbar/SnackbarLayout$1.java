/*
 * Runnable that dismisses the snackbar layout it was built with, passing the timeout reason.
 */
package com.opera.android.snackbar;

import unnamed.SnackbarDismissReason;

final class SnackbarLayout$1 implements Runnable {
	final SnackbarLayout layout;

	SnackbarLayout$1(SnackbarLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void run() {
		layout.dismiss(SnackbarDismissReason.TIMEOUT);
	}
}
