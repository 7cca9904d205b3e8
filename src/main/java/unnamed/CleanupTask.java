package unnamed;

import android.os.AsyncTask;

import java.io.File;

/**
 * Deletes, off the main thread, the temporary camera pictures that ExifImageUtils.createTempJpeg
 * left in the image cache folder.
 */
final class CleanupTask extends AsyncTask<Void, Void, Void> {
    @Override
    protected final Void doInBackground(Void... params) {
        File[] files = ExifImageUtils.getImageCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (name.startsWith("tmp-cam-") && name.endsWith(".jpg")) {
                    file.delete();
                }
            }
        }
        return null;
    }
}
