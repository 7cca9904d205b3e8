/*
 * Folder entry that lists its children in the background, filtering files by accepted types. Only
 * one listing runs at a time across all instances: the static field holds the latest task, and
 * each loadItems cancels the one before. copy() returns the folder of the node's parent, which the
 * fragment uses to go up. isEmpty marks a node without a parent as the root.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "SpellCheckingInspection"})
public final class FolderEntry extends FileEntry implements ListSource<FileEntry> {

    private static AsyncTask<Void, Void, List<FileEntry>> loadTask;
    private Boolean hasChildrenFlag = null;

    FolderEntry(ResourceUri node) {
        super(node, true);
    }

    @Override
    public final void loadItems(String[] acceptTypes, final ValueConsumer<List<FileEntry>> callback) {
        // A canceled task stops between children in doInBackground, and AsyncTask skips
        // onPostExecute for a canceled task, so its callback never fires.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new AsyncTask<Void, Void, List<FileEntry>>() {
            @Override
            protected final List<FileEntry> doInBackground(Void... params) {
                List<ResourceUri> files = node.listFiles();
                // An empty listing returns an immutable empty list, which the adapter's load
                // ignores.
                if (files.isEmpty()) {
                    return Collections.emptyList();
                } else {
                    List<FileEntry> result = new ArrayList<FileEntry>(files.size());
                    for (ResourceUri file : files) {
                        boolean canceled = isCancelled();
                        if (!canceled) {
                            // Entries whose isFile() is false are always kept. Files are
                            // kept only if they match acceptTypes.
                            boolean filter = file.isFile() && !MimeTypeUtils.matchesAccept(file.getContentId(), file.getMimeType(), acceptTypes);
                            if (!filter) {
                                FileEntry item = FileEntry.create(file);
                                result.add(item);
                            }
                        } else {
                            break;
                        }
                    }
                    return result;
                }
            }

            @Override
            protected final void onPostExecute(List<FileEntry> result) {
                callback.accept(result);
            }
        };
        AsyncTaskHelper.executeSafely(loadTask, new Void[0]);
    }

    public final FolderEntry parentFolder() {
        return folderOf(node.getParentFile());
    }

    @Override
    public final ListSource copy() {
        return parentFolder();
    }

    @Override
    public final boolean isEmpty() {
        return node.getParentFile() == null;
    }

    @Override
    public final boolean isCached() {
        return node.isWritable();
    }

    @Override
    public final boolean hasMore() {
        // Read permission is checked once and then cached for this entry.
        if (hasChildrenFlag == null) {
            hasChildrenFlag = node.canRead();
        }
        return hasChildrenFlag;
    }

    @Override
    public final String getPath() {
        // Null for the root, matching isEmpty.
        ResourceUri parentFile = node.getParentFile();
        return parentFile == null ? null : parentFile.getRawPath();
    }

}
