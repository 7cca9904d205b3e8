/*
 * Runs two native PageView calls on a background thread with a Long value and the owner's file
 * path, then on the UI thread deletes the owner's older .obml16 file, if there is one.
 */
package unnamed;

import android.os.AsyncTask;

final class CacheDeleteTask extends AsyncTask {

  final MapFileCache owner;

  CacheDeleteTask(MapFileCache owner) {
    this.owner = owner;
  }

  @Override
  protected Object doInBackground(Object[] params) {
    // The params array itself is cast, so callers must pass a Long[], as DeferredCleanup does; a
    // plain Object[] would throw.
    Long context = ((Long[]) params)[0];
    PageView.a(context.longValue(), owner.file.getAbsolutePath());
    PageView.b(context.longValue());
    return context;
  }

  @Override
  protected void onPostExecute(Object context) {
    // Clearing the field after the delete means a later run does not try to delete the same file
    // again.
    if (owner.cachedFile != null) {
      owner.cachedFile.delete();
      MapFileCache.clearCachedFile(owner);
    }
  }
}
