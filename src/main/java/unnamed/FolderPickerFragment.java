/*
 * A folder-only picker built on DefaultFolderPickerFragment, listing FolderEntry items from the
 * filesystem root through FolderPickerItem. From Lollipop on, the other-folder action goes to
 * resultHandler.openPicker. The picked URI comes back through onActivityResult and is applied as a
 * folder. Before Lollipop the base action runs instead, preceded by a tip dialog when the default
 * folder is the app's external files directory and is not the folder already shown. tipDialog
 * holds that dialog while it is visible, and the dialog is dismissed when the view is destroyed.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.LayoutDirectionLinearLayout;

import java.io.File;

public final class FolderPickerFragment extends DefaultFolderPickerFragment {
    /**
     * Converts the picked ResourceUri into a folder entry and applies it. Results reach this
     * callback only because onActivityResult forwards them.
     */
    private final ActionRunner resultHandler = new ActionRunner(new StorageCallback() {
        @Override
        public final void onFileSelected(ResourceUri uri) {
            applySelection(FileEntry.folderOf(uri));
        }
    });
    /**
     * Non-null only while the tip is showing; the dismiss listener clears it.
     */
    OperaDialog tipDialog;

    public FolderPickerFragment() {
        showDefaultHeader();
    }

    /**
     * Shows a new picker at str, then sets the filter on the object that showFolder returns.
     */
    public static void newInstance(String str, FolderSelectionFilter<FolderEntry> folderItemFilter) {
        showFolder(new FolderPickerFragment(), str).selectionFilter = folderItemFilter;
    }

    @Override
    public final FileListAdapter createAdapter(ListSource listSource) {
        return new FolderPickerItem(this, (FolderEntry) listSource);
    }

    @Override
    public final FolderEntry findChild(String str, FolderEntry listSource) {
        return FileEntry.findChild(str, listSource);
    }

    @Override
    public final void onActionSelected(int actionId) {
        if (actionId == R.id.action_other_folder) {
            // When external storage is supported, the picker replaces the base action entirely,
            // which is why the method returns early.
            if (hasExternalStorage()) {
                this.resultHandler.openPicker(this, null, true);
                return;
            }
            File defaultFolder = getDefaultFolder();
            // No tip is shown when there is no default folder or when the picker is already
            // showing it.
            if (defaultFolder != null && !OperaFile.wrap(defaultFolder).equals(this.currentFolder.node)) {
                File externalDir = FileUtils2.getExternalFilesDir(AppContext.getContext());
                // Only a default folder equal to the app's external files directory triggers the
                // tip; any other default goes straight to the base action.
                if (externalDir != null && externalDir.equals(defaultFolder)) {
                    Context context = getContext();
                    OperaDialog dialog = new OperaDialog(context);
                    dialog.setTitle(R.string.tip_title);
                    dialog.setMessage(R.string.error_sdcard_message, context.getString(R.string.storage_primary));
                    dialog.setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public final void onDismiss(DialogInterface dialog) {
                            FolderPickerFragment.this.tipDialog = null;
                        }
                    });
                    // Touches outside the tip do not close it.
                    dialog.setCanceledOnTouchOutside(false);
                    this.tipDialog = dialog;
                    dialog.bindPresenter();
                }
            }
        }
        // Reached for every other action id, and before Lollipop also after the tip has been
        // shown.
        super.onActionSelected(actionId);
    }

    @Override
    public final String getTitle() {
        return getString(R.string.folder_picker_title);
    }

    @Override
    public final boolean isAcceptable(String str) {
        // Accepts a single non-empty name: "Music" passes, while "a/b" fails because it contains
        // the path separator.
        return !TextUtils.isEmpty(str) && str.indexOf(File.separatorChar) < 0;
    }

    @Override
    public final FolderEntry folderForPath(String str) {
        return FileEntry.folderOf(ResourceUri.fromPathOrUri(str));
    }

    @Override
    public final FolderEntry createRootFolder() {
        return FileEntry.folderFromFile(new File("/"));
    }

    @Override
    public final boolean hasExternalStorage() {
        // External storage support here means Lollipop or later, the same gate getAvailableBytes
        // applies before resolving document URIs.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so resultHandler can deliver the picked folder to its callback.
        this.resultHandler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        ((LayoutDirectionLinearLayout) onCreateView.findViewById(R.id.topbar)).setStyleType(getResources().getDimensionPixelSize(R.dimen.browse_dynamic_bar_style_height));
        return onCreateView;
    }

    @Override
    public final void onDestroyView() {
        // The tip is dismissed so it does not outlive the fragment's view.
        if (this.tipDialog != null) {
            this.tipDialog.dismiss();
        }
        super.onDestroyView();
    }
}
