package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * A model for the bottom confirmation sheet for download dialogs.
 */
public final class DownloadPlanner {
    public final Context context;
    public final Download task;

    public final Download relatedTask;
    public String storedName;
    public ResourceUri customPath;

    DownloadPlanner(Context context, Download task) {
        this.context = context;
        this.task = task;
        relatedTask = findRelatedTask();
    }

    /**
     * Threshold is 40 MiB (41943040) when option 2 is set, otherwise 15 MiB (15728640); the
     * comparison is inclusive.
     */
    public static boolean isLargeDownload(Download task) {
        final DiscoverSettings settings =
                (DiscoverSettings) DiscoverCategoriesSetting.getInstance().getValue();
        final long sizeThreshold = settings.hasOption(2) ? 41943040L : 15728640L;

        return task.getTotalBytes() >= sizeThreshold;
    }

    /**
     * Finds another finished download of the same URL whose file still exists under the expected
     * name; also sets storedName as a side effect.
     */
    private Download findRelatedTask() {
        final String baseName = StringUtils.emptyToNull(task.fileName);
        String fileName = baseName;

        // Falls back to the name derived from the Content-Disposition header and MIME type when
        // none was requested.
        if (fileName == null) {
            fileName = StringUtils.emptyToNull(DownloadFileUtils.getFileNameFromHeader(
                    task.getContentDisposition(), null, task.getMimeType()));
        }

        if (fileName != null) {
            final List<Download> downloads = Collections.unmodifiableList(
                    AppContext.getDownloadManager().downloads);

            for (Download match : downloads) {
                if (match == task) {
                    continue;
                }

                if (match.finished
                        && match.file.exists()
                        && match.getUrl() != null
                        && match.getUrl().equals(task.getUrl())
                        && fileName.equals(match.file.getName())) {
                    storedName = match.file.getName();
                    return match;
                }
            }
        }

        return null;
    }

    public final ResourceUri buildLocation() {
        String fileName = getFileName();
        return ResourceUri.resolveChild(getLocation(), DownloadFileUtils.sanitizeFileName(fileName));
    }

    /**
     * Only valid when hasRelatedTask() is true; otherwise relatedTask is null and this throws.
     */
    public final boolean isSameFile(String fileName) {
        return relatedTask.file.getName().equals(fileName)
                && relatedTask.file.getParentFile() != null
                && relatedTask.file.getParentFile().equals(getLocation());
    }


    /**
     * Prefers the related download's name over the task's own file name.
     */
    public final String getFileName() {
        return storedName == null ? task.file.getName() : storedName;
    }

    /**
     * @return The folder URI of the task file.
     */
    public final ResourceUri getLocation() {
        // A user-chosen folder wins, then the task's own folder, then the default download folder.
        if (customPath != null) {
            return customPath;
        }

        ResourceUri result = task.file.getParentFile();
        if (result == null) {
            result = AppInitializer.getSettingsManager().getDownloadsLocation();
        }

        return result;
    }

    public final void showToast() {
        // Failed wins over the finished or complete message; the toast lasts 2500 ms.
        int messageResId =
                !task.isSuccessful() ?
                        R.string.download_failed :
                        (AppContext.getDownloadManager().canOpen(task) ?
                                R.string.download_finished :
                                R.string.download_complete);
        ToastBuilder.make(context, messageResId, 2500).show(true);
    }

    public final boolean hasRelatedTask() {
        return relatedTask != null;
    }

    /**
     * The name can still be changed: the download has not started writing its file.
     */
    public final boolean isEditable() {
        return !task.started && !task.finished;
    }

    /**
     * A usable new name: not empty, nothing the file system refuses, and no other file of that
     * name in the target folder (the related download's own file excepted).
     */
    public final boolean isValidFileName(String name) {
        if (name == null || name.trim().isEmpty() || !name.equals(DownloadFileUtils.sanitizeFileName(name))) {
            return false;
        }
        if (hasRelatedTask() && isSameFile(name)) {
            return true;
        }
        return !ResourceUri.resolveChild(getLocation(), name).exists();
    }

    /**
     * Goes on with a confirmed download without showing anything more: it is queued to run.
     */
    public final void proceed() {
        AppContext.getDownloadManager().moveToQueue(task, true);
    }

    /**
     * Drops a download that was not confirmed, with whatever it already wrote.
     */
    public final void discard() {
        AppContext.getDownloadManager().discard(task);
    }
}
