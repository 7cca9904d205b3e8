/*
 * Runnable that shows the sheet's keyboard, posted after a deferred request meets window focus.
 */
package com.opera.android.downloads;

final class ShowKeyboardTask implements Runnable {
   final DownloadConfirmationSheet sheet;

   ShowKeyboardTask(DownloadConfirmationSheet sheet) {
      this.sheet = sheet;
   }

   @Override
   public final void run() {
      this.sheet.showKeyboard();
   }
}
