package unnamed;

import android.content.Intent;
import android.net.Uri;

/**
 * Lets the user pick one file with the system document picker and hands its address to the host.
 */
final class FilePicker extends FolderPicker {
    FilePicker(StorageCallback host) {
        super(host);
    }

    @Override
    protected final Intent createIntent() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        return intent;
    }

    @Override
    protected final void handleResultUri(Intent data, Uri uri) {
        host.onFileSelected(ResourceUri.fromUri(uri));
    }
}
