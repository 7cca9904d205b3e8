/*
 * Stores the folder picked for the sheet as the planner's custom path, then reruns the write check
 * so the inline error matches the new folder.
 */
package com.opera.android.downloads;

import unnamed.ResourceUri;
import unnamed.StorageCallback;

public final class StorageCallbackImpl implements StorageCallback {
   final DownloadConfirmationSheet sheet;

   StorageCallbackImpl(DownloadConfirmationSheet sheet) {
      this.sheet = sheet;
   }

   @Override
   public final void onFileSelected(ResourceUri folder) {
      DownloadConfirmationSheet.getModel(this.sheet).customPath = folder;
      DownloadConfirmationSheet.hasWriteAccess(this.sheet);
   }
}
