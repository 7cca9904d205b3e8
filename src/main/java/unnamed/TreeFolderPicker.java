/*
 * Lets the user pick a folder with the system document tree picker and hands it to the host as an
 * external storage file.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.provider.DocumentFile;

final class TreeFolderPicker extends FolderPicker
{

    protected TreeFolderPicker(StorageCallback host)
    {
        super(host);
    }

    @Override
    protected final Intent createIntent()
    {
        return new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
    }

    @Override
    protected final void handleResultUri(Intent data, Uri uri)
    {
        Context ctx = AppContext.get();
        DocumentFile docFile = DocumentFile.fromTreeUri(ctx, uri);
        // Keeps only the read and write grant bits of the result, since
        // takePersistableUriPermission accepts only those. Persisting them keeps access to the
        // tree after restarts.
        int flags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ctx.getContentResolver().takePersistableUriPermission(uri, flags);
        host.onFileSelected(ExternalStorageFile.wrap(docFile));
    }
}
