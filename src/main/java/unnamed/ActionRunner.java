/*
 * Lets the user choose a storage location once storage permission is granted, and hands the choice
 * to the StorageCallback. With useTree it launches a tree picker whose answer arrives later
 * through onActivityResult, so the picker field links the two calls. Otherwise it builds a
 * folder-picker fragment that accepts only writable entries and reports the selected node
 * directly.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.opera.android.settings.SettingsManager;

public final class ActionRunner {
  final StorageCallback listener;
  /**
   * The tree picker waiting for its activity result, or null when none is pending.
   */
  FolderPicker picker;

  public ActionRunner(StorageCallback listener) {
    this.listener = listener;
  }

  public final void openPicker(final Fragment fragment,
      final String path, final boolean useTree) {
    AppContext.getPermissionStore().requestStoragePermission(new PermissionCallbackAdapter() {
      @Override
      public final void onPermissionResult(boolean granted) {
        if (granted) {
          if (useTree) {
            picker = FolderPicker.createTreePicker(listener);
            // A picker that could not launch is dropped, so onActivityResult never hands it a
            // result.
            if (!picker.launch(fragment)) {
              picker = null;
            }
          } else {
            FolderPickerFragment.newInstance(preparePath(path),
                new FolderSelectionFilter() {
                  @Override
                  public final boolean accepts(Object item) {
                    return ((FolderEntry)item)
                        .node.isWritable();
                  }

                  @Override
                  public final void onSelected(Object item) {
                    listener.onFileSelected(((FolderEntry)item)
                        .node);
                  }
                });
          }
        }
      }
    });
  }

  private String preparePath(String path) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      Uri uri = Uri.parse(path);
      uri = DocumentUriResolver.resolveExternalUri(
          AppContext.getContext(), uri, true);
      if (uri == null) {
        uri = Uri.parse(path);
      }
      if ("file".equals(uri.getScheme())) {
        return uri.getPath();
      }
      if (!path.startsWith("/")) {
        AppInitializer.getSettingsManager();
        return SettingsManager.getDefaultDownloadsPath();
      }
    }
    return path;
  }

  /**
   * True only when the pending picker consumed the result; the picker is then cleared, so later
   * results fall through.
   */
  public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    if (picker != null
        && picker.onActivityResult(requestCode, resultCode, data)) {
      picker = null;
      return true;
    }
    return false;
  }
}
