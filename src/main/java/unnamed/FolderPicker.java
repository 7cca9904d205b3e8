/*
 * Base for pickers that start a system document picker from a fragment and pass the chosen URI to
 * a subclass. launch takes a fresh request code and starts the subclass's intent. The fragment's
 * results must then be fed to onActivityResult, which claims only results carrying that code. An
 * OK result whose data holds a URI goes to handleResultUri.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

@TargetApi(21)
public abstract class FolderPicker
{

    protected final StorageCallback host;
    private       int               requestCode;

    protected FolderPicker(StorageCallback host)
    {
        // -1 means no request is pending.
        this.requestCode = -1;
        this.host = host;
    }

    protected abstract Intent createIntent();

    protected abstract void handleResultUri(Intent data, Uri uri);

    public static FolderPicker createTreePicker(StorageCallback callback)
    {
        return new TreeFolderPicker(callback);
    }

    public final boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Returns false so the caller can offer the result to other handlers.
        if (requestCode != this.requestCode)
            return false;

        if (resultCode == Activity.RESULT_OK && data != null)
        {
            Uri uri = data.getData();
            if (uri != null)
                handleResultUri(data, uri);
        }
        // Returns true even on cancel or missing data, because the result belonged to this picker.
        return true;
    }

    public final boolean launch(Fragment fragment)
    {
        try
        {
            requestCode = IntentLauncher.nextRequestCode();
            fragment.startActivityForResult(createIntent(), requestCode);
            return true;
        }
        catch (ActivityNotFoundException e)
        {
            // Resetting the code keeps a later result from matching a launch that never started.
            requestCode = -1;
            return false;
        }
    }

    public static FolderPicker createFilePicker(StorageCallback callback)
    {
        return new FilePicker(callback);
    }
}
